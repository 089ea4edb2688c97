/*
 * Empty view and presenter roles for the search screen, fixing their base types.
 */
package com.example.kunmingelectric.ui.search;

import com.example.common.base.BaseView;

public interface SearchContract {
  interface View extends BaseView {

  }

  interface Presenter {

  }
}
