/*
 * Pairs a presenter that fetches web content by integer id with a view told of either the result
 * or a failure message.
 */
package com.example.kunmingelectric.ui.meal.contract;

import com.example.common.bean.response.web.WebBean;

public interface ContractContract {

	interface View {
		void success(WebBean webBean);

		void fail(String msg);
	}

	interface Presenter {
		void getWebContent(int id);
	}
}
