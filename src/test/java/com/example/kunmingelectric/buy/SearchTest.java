/*
 * Robolectric tests of the search screen, with packages on its first tab and stores on its second.
 * open taps an entry on the main screen and returns the search screen it starts; search goes
 * through the home search box with a keyword. Results are read as the shown text of the two lists.
 * The filter drawer is driven through its month pickers, price fields and chips. Some tests change
 * the stub's products or stores first, so the lists load with those values.
 */
package com.example.kunmingelectric.buy;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search: history, filter drawer, package and store results and the rules under them. */
public class SearchTest extends BuyTest {

    /**
     * The entry tapped decides what the screen starts with: the home search box leads to packages,
     * and the credit ranking link leads to stores.
     */
    static SearchActivity open(MainActivity main, int entry) {
        click(main, entry);
        return next(main, SearchActivity.class);
    }

    static SearchActivity search(String text) {
        SearchActivity s = open(main(), R.id.llyt_home_search);
        type(s, R.id.et_search_search, text);
        // The search runs when tv_search_search is tapped, not while typing.
        click(s, R.id.tv_search_search);
        return s;
    }

    static String meals(SearchActivity s) {
        return shown(s, R.id.rv_set_meal_list_main);
    }

    static String stores(SearchActivity s) {
        return shown(s, R.id.rv_store_list_main);
    }

    static void month(SearchActivity s, int id, String month) {
        click(s, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Takes the year from the first four characters and the month from index 5 onwards. One is
        // subtracted because DatePicker months start at 0, so month 03 becomes 2. The day is set
        // to 1.
        d.updateDate(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 1);
        // Only the positive button hands the picked date to the screen.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void filter(SearchActivity s, String chip) {
        // Chips starting with "已" are looked up in the type list; all others are looked up in the
        // parameter list.
        click(row(s, chip.startsWith("已") ? R.id.rv_search_type : R.id.rv_search_parameter, chip));
    }

    @Test
    public void searchShowsPackagesAndKeepsHistory() {
        SearchActivity s = search("春城");
        waitFor(() -> meals(s).contains("春城季度套餐"));
        // Only names containing the keyword are listed: both matching packages are present, and
        // one without it is not.
        assertTrue(meals(s).contains("春城小微企业套餐") && !meals(s).contains("云电稳价套餐"));
        SearchActivity again = open(main(), R.id.llyt_home_search);
        // On a newly opened search screen, tapping the keyword's row in the history list runs the
        // same search again.
        click(row(again, R.id.rv_search_history, "春城").findViewById(R.id.rlyt_history_main));
        waitFor(() -> meals(again).contains("春城季度套餐"));
    }

    @Test
    public void filterDrawerNarrowsByValidityMonths() {
        // An empty keyword lists all packages.
        SearchActivity s = search("");
        waitFor(() -> meals(s).contains("春城季度套餐"));
        click(s, R.id.rlyt_set_meal_list_choice);
        // Sets a validity window from one to six months ahead; after Done, the quarterly package
        // falls outside it and drops out.
        month(s, R.id.tv_search_month_start, monthFromNow(1));
        month(s, R.id.tv_search_month_end, monthFromNow(6));
        // The end field shows the picked month in the same text form that monthFromNow returns.
        assertEquals(monthFromNow(6), ((android.widget.TextView) s.findViewById(R.id.tv_search_month_end)).getText().toString());
        click(s, R.id.tv_search_done);
        waitFor(() -> !meals(s).contains("春城季度套餐"));
        assertTrue(meals(s).contains("春城小微企业套餐"));
    }

    @Test
    public void packagesSortByPriceAndPage() {
        JsonArray ps = state().getAsJsonArray("products");
        // Six copies of the first product, with ids 40–45 and new names, are added so the list
        // runs past one page.
        for (int i = 0; i < 6; i++) {
            JsonObject p = ps.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", 40 + i);
            p.addProperty("productName", "新增套餐" + i);
            ps.add(p);
        }
        JsonObject body = new JsonObject();
        body.add("products", ps);
        stub("POST", "/stub/state", body.toString());
        SearchActivity s = search("");
        waitFor(() -> meals(s).contains("工商业固定电价套餐A"));
        click(s, R.id.rlyt_set_meal_list_price);
        // Each tap on the price header reorders the list, checked by which package comes first.
        waitFor(() -> meals(s).startsWith("绿电优选套餐"));
        click(s, R.id.rlyt_set_meal_list_price);
        waitFor(() -> meals(s).startsWith("曲靖工业套餐"));
        android.support.v7.widget.RecyclerView rv = s.findViewById(R.id.rv_set_meal_list_main);
        // After sorting, the first page holds 10 rows; paging must bring the count to 13.
        assertEquals(10, rv.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) s.findViewById(R.id.srlyt_set_meal_list_main)).onNestedScroll(rv, 0, 0, 0, 50);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        // The package that led the other order must still be present after paging.
        assertTrue(meals(s).contains("绿电优选套餐"));
    }

    @Test
    public void storesSortByCreditAndContact() {
        // Gives store 4 a credit of 9 through the stub before the list loads, so the credit order
        // starts with the expected store.
        stub("POST", "/stub/state?list=stores&field=id&value=4", "{\"credit\":9}");
        login();
        SearchActivity s = open(main(), R.id.tv_home_credit_all);
        waitFor(() -> stores(s).startsWith("曲靖联合售电"));
        // The volume sort puts a different store first.
        click(s, R.id.tv_store_list_volume);
        waitFor(() -> stores(s).startsWith("滇能售电旗舰店"));
        // A store that offers chat starts ChatActivity from its contact button.
        click(row(s, R.id.rv_store_list_main, "云电能源").findViewById(R.id.tv_item_store_contact));
        android.content.Intent chat = started(s);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        click(row(s, R.id.rv_store_list_main, "春城绿电").findViewById(R.id.tv_item_store_contact));
        // A store without chat only shows meal_chat_no.
        assertEquals(s.getString(R.string.meal_chat_no), toast());
        click(row(s, R.id.rv_store_list_main, "春城绿电").findViewById(R.id.llyt_item_store_main));
        // Tapping that store's row opens it with storeId 3; 0 is the default here.
        assertEquals(3, started(s).getIntExtra("storeId", 0));
    }

    /** A price bound once set and then cleared no longer limits the list (SearchActivity kept the old bound). */
    @Test
    public void clearedPriceBoundNoLongerFilters() {
        SearchActivity s = search("");
        waitFor(() -> meals(s).contains("曲靖工业套餐"));
        click(s, R.id.rlyt_set_meal_list_choice);
        // A low price bound of 0.37 removes the package priced under it.
        type(s, R.id.et_search_price_low, "0.37");
        click(s, R.id.tv_search_done);
        waitFor(() -> !meals(s).contains("曲靖工业套餐"));
        // Clearing the field and pressing Done again must bring that package back.
        type(s, R.id.et_search_price_low, "");
        click(s, R.id.tv_search_done);
        waitFor(() -> meals(s).contains("曲靖工业套餐"));
    }

    /** "Done" on the store tab leaves the package filters in force for the next refresh. */
    @Test
    public void storeTabDoneKeepsPackageFilters() {
        SearchActivity s = search("");
        waitFor(() -> meals(s).contains("云电稳价套餐"));
        click(s, R.id.rlyt_set_meal_list_choice);
        // A price-type chip plus Done hides the package that lacks it.
        filter(s, "联动价格");
        click(s, R.id.tv_search_done);
        waitFor(() -> !meals(s).contains("云电稳价套餐"));
        ((TabLayout) s.findViewById(R.id.tl_search_main)).getTabAt(1).select();
        click(s, R.id.rlyt_store_list_choice);
        // Done is pressed on the store tab with nothing changed; back on the package tab, a
        // refresh must still apply the earlier chip.
        click(s, R.id.tv_search_done);
        ((TabLayout) s.findViewById(R.id.tl_search_main)).getTabAt(0).select();
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = s.findViewById(R.id.srlyt_set_meal_list_main);
        srl.autoRefresh();
        // Waits for the refresh to end before reading the list.
        waitFor(() -> !srl.isRefreshing());
        assertFalse(meals(s).contains("云电稳价套餐"));
    }

    /** A new keyword on the store tab keeps the credit sort that the tab shows. */
    @Test
    public void newStoreSearchKeepsCreditSort() {
        stub("POST", "/stub/state?list=stores&field=id&value=4", "{\"credit\":9}");
        SearchActivity s = open(main(), R.id.tv_home_credit_all);
        waitFor(() -> stores(s).startsWith("曲靖联合售电"));
        // The keyword is typed while the store tab shows the credit order.
        type(s, R.id.et_search_search, "售电");
        click(s, R.id.tv_search_search);
        waitFor(() -> !stores(s).contains("云电能源"));
        // Stores without the keyword are gone and the same store still leads, so the credit sort
        // was kept.
        assertTrue(stores(s).startsWith("曲靖联合售电"));
    }

    /** The store filters "collected"/"bought" need a login; without one the login screen opens. */
    @Test
    public void storeFiltersNeedLogin() {
        SearchActivity s = open(main(), R.id.tv_home_credit_all);
        waitFor(() -> stores(s).contains("云电能源"));
        click(s, R.id.rlyt_store_list_choice);
        // This chip starts with "已", so filter() looks it up in the type list.
        filter(s, "已收藏的店铺");
        assertEquals(LoginActivity.class.getName(), started(s).getComponent().getClassName());
    }
}
