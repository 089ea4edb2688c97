/*
 * Presenter with no members of its own; all behaviour comes from BasePresenter, typed to the
 * contract's View.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.edit;

import com.example.common.base.BasePresenter;

public class EditVolumePresenter extends BasePresenter<EditVolumeContract.View> implements EditVolumeContract.Presenter {
}
