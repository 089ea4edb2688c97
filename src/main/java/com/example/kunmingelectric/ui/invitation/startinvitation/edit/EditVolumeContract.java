/*
 * Pairs an empty presenter interface with a view interface that adds nothing beyond BaseView.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.edit;

import com.example.common.base.BaseView;

public interface EditVolumeContract {
    interface Presenter{}
    interface View extends BaseView{}
}
