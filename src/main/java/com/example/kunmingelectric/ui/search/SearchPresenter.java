/*
 * Presenter for the search screen; it adds nothing beyond the shared base presenter.
 */
package com.example.kunmingelectric.ui.search;

import com.example.common.base.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
}
