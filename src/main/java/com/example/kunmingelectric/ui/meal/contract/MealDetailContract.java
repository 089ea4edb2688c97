/*
 * Declares the meal detail screen's contract. The presenter has requests for detail, cart,
 * collection state, verification, precheck, available start and end times, product checks,
 * snapshots, electricity numbers and power packages. The view has success callbacks carrying the
 * matching beans, lists or flags, plus a single fail(String). Several members on both sides are
 * marked deprecated and sit next to non-deprecated ones, such as verify next to verifyAndExcess.
 */
package com.example.kunmingelectric.ui.meal.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartElectricDetailBean;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.PackagePriceBean;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.bean.response.order.ExcessBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.web.WebBean;

import java.util.List;
import java.util.Map;

public interface MealDetailContract {

	interface View extends BaseView {
		void getMealDetailSuccess(MealDetailBean mealDetailBean);

		void addCartSuccess();

		void collectSuccess();

		void unCollectedSuccess();

		void isCollectedSuccess(boolean isCollected);

		void chatAvailableSuccess(boolean isOnline);

		@Deprecated
		void verifySuccess(VerifyInfoBean bean);

		void verifyAndExcessSuccess(VerifyInfoBean bean);

		void getWebContentSuccess(WebBean webBean);

		void doPrecheckSuccess(PrecheckBean precheckBean);

		void getAvailableStartTimeSuccess(List<AvailableTimeBean> availableTimeBeans);

		void getAvailableEndTimeSuccess(List<AvailableTimeBean> availableTimeBeans);

		void checkProductSuccess(boolean available);

		@Deprecated
		void checkExcessSuccess(ExcessBean excessBean);

		void updateSuccess();

		void getSnapshotSuccess(MealDetailBean mealDetailBean);

		@Deprecated
		void getStoreSuccess(StoreDetailBean storeDetailBean);

		@Deprecated
		void findBlackSuccess(int blackStatus);

		void getCartElectricNumberSuccess(CartElectricDetailBean cartElectricDetailBean);

		/**
		 * The view's only failure callback; it carries a message string and no indication of which
		 * request failed.
		 */
		void fail(String msg);

		void getPowerPackageSuccess(List<PackagePriceBean> powerPackagePriceBeans);
	}

	interface Presenter {
		void addCart(Map<String, Object> map);

		/**
		 * Collection state is checked and set with a single String parameter, while unCollect
		 * takes a list of integer ids, so several items can be removed in one call.
		 */
		void isCollected(String param);

		void unCollect(List<Integer> ids);

		void collect(String param);

		void getMealDetail(int id);

		void chetAvailable(int companyId);

		@Deprecated
		void verify(Map<String, Object> map);

		void verifyAndExcess(Map<String, Object> map);

		void getWebContent(int productConfigEnum);

		void doPrecheck(PrecheckDto precheckDto);

		/**
		 * The start time takes only the product id, while the end time also takes the selected
		 * time, so the end-time request depends on a start time chosen first.
		 */
		void getAvailableStartTime(String productId);

		/**
		 * The product id and selected time pass through as given; the caller sets the time format.
		 */
		void getAvailableEndTime(String productId, String selectedTime);

		void checkProduct(int id);

		@Deprecated
		void checkExcess(Map<String, Object> map);

		void updateElectric(String electricCode);

		/**
		 * Identifies a snapshot by product code, snapshot id and order number together.
		 */
		void getSnapshot(String productCode, int snapshotId, String orderSn);

		/**
		 * Takes the product id and a start date as strings.
		 */
		void getPowerPackage(String productId, String startDate);

		@Deprecated
		void getStoreDetail(int id);

		// 查询黑名单
		@Deprecated
		void findBlack();

		void getElectricNumber(int id);
	}
}
