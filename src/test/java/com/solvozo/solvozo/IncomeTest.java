/*
 * Covers income, performance and customers, opened from cells of the home grid, and checks the
 * exact texts the app builds from the backend's income data, including the sums it computes. The
 * h2000dp qualifier gives a very tall screen, so each list lays out all its rows at once. Helpers
 * log in and tap a grid cell, tap a text by walking up to the view with a click listener, and poll
 * visible texts until they match, failing with what the screen shows. pickInDialog picks an item
 * in the latest list dialog, which the tests use to switch product. Some tests change backend data
 * before opening a screen and some while it is open, then retry or pull to refresh.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import backend.Income;

import com.solvozo.solvozo.adapter.ClientManageAdapter;
import com.solvozo.solvozo.adapter.IncomeDetailAdapter;
import com.solvozo.solvozo.common.entity.ClientManageEntity;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.clientmanage.ClientManageActivity;
import com.solvozo.solvozo.mvp.home.home.income.IncomeManageActivity;
import com.solvozo.solvozo.mvp.home.home.income.IncomeOrderDetailActivity;
import com.solvozo.solvozo.mvp.home.home.income.incomedetail.IncomeDetailActivity;
import com.solvozo.solvozo.mvp.home.home.performance.levelperformance.LevelPerformanceActivity;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.PerformanceManageActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Income, performance and customers (home grid cells 3, 4 and 6), against data/income.json. */
@Config(qualifiers = "h2000dp")
public class IncomeTest extends BackendTest {

    /** Logs in and taps the home grid cell with the title. */
    private <T extends Activity> T open(String cell, Class<T> screen) {
        return openCell(logIn(MOBILE), cell, screen);
    }

    /** Taps the home grid cell with the title. */
    static <T extends Activity> T openCell(HKHomeActivity home, String cell, Class<T> screen) {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Scrolls once to the grid's end, then waits until a bound cell shows the title.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppDriver.until("the grid cell", 5000, () -> AppDriver.findText(grid, cell) != null);
        tap(grid, cell);
        return AppDriver.expect(screen, 5000);
    }

    /** Taps the view showing the text, or the row it sits in. */
    private static void tap(View root, String text) {
        // The text must already be shown; callers wait for it first.
        View view = AppDriver.findText(root, text);
        // Stops at the first view with an OnClickListener set, which may be the text itself or the
        // row it sits in.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.run(0);
    }

    private static List<String> texts(View view) {
        return AppDriver.visibleTexts(view);
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows all the texts, and fails showing what it shows. */
    static void waitFor(Activity activity, String... shown) {
        try {
            // containsAll ignores order and extra texts; on timeout the error from until is
            // replaced by one listing both the expected texts and what the screen shows.
            AppDriver.until("the texts", 10000, () -> texts(activity).containsAll(Arrays.asList(shown)));
        } catch (AssertionError e) {
            throw new AssertionError(Arrays.asList(shown) + " not all in " + texts(activity));
        }
    }

    /** Waits until the view shows the texts, and fails showing what it shows. */
    private static void expectTexts(View view, List<String> expected) {
        try {
            // Needs the exact texts in order; on timeout assertEquals reports the difference
            // between the two lists.
            AppDriver.until("the texts", 10000, () -> texts(view).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, texts(view));
        }
    }

    private static void pickInDialog(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        AppDriver.run(0);
    }

    @Test
    public void totalIncomeIsTheSumOfTheEntries() {
        // A team award amounts to its lines: one more of 67.20 on top of the data's 532.80.
        Income.Line line = new Income.Line();
        line.agentAchievementId = 6010;
        line.agentBalanceDetailId = 8002;
        line.tradeId = 9002;
        line.amount = 67.2;
        backend.income.lines.add(line);
        IncomeManageActivity income = open("收入管理", IncomeManageActivity.class);
        // 532.80 + 67.20 = 600.00.
        waitFor(income, "600.00");
    }

    @Test
    public void detailListsEntriesNewestFirstAndOpensWhatIsBehindThem() {
        IncomeManageActivity income = open("收入管理", IncomeManageActivity.class);
        waitFor(income, "532.80");
        AppDriver.click(income, R.id.income_manage_read);
        IncomeDetailActivity detail = AppDriver.expect(IncomeDetailActivity.class, 5000);
        // Entries run newest first; the team award's 74 is the sum of its three lines, 40 + 2 +
        // 32, shown below.
        expectTexts(detail.getWindow().getDecorView(), Arrays.asList("收入明细", "累计收入：¥532.80",
                "2024-12-18 08:00:00", "孙明", "总代理", "推荐奖励", "100",
                "2024-12-17 01:30:00", "李丽", "一级代理", "批发利润", "200",
                "2024-12-16 07:10:00", "李丽", "一级代理", "批发利润", "150",
                "2024-12-10 01:00:00", "我的团队", "团队奖励", "74",
                "2024-11-20 02:00:00", "周强", "二级代理", "返利", "8.8"));

        tap(detail.getWindow().getDecorView(), "批发利润");
        IncomeOrderDetailActivity trade = AppDriver.expect(IncomeOrderDetailActivity.class, 5000);
        // The tapped wholesale profit is the 200 one: an 800.00 order with 200.00 profit.
        expectTexts(trade.getWindow().getDecorView(), Arrays.asList("订单明细", "净水滤芯", "标准装×10", "202412170930129001", "2024-12-17 01:30:00",
                "李丽 / 一级代理", "800.00(元)", "批发利润", "200.00(元)"));

        // A team award is the group of its lines: the trades of the team it was paid on.
        tap(detail.getWindow().getDecorView(), "团队奖励");
        IncomeOrderDetailActivity award = AppDriver.expect(IncomeOrderDetailActivity.class, 5000);
        waitFor(award, "32.00(元)");
        List<String> lines = texts(award);
        // Each award line is a block of 8 texts after a 5-text header: names at 5, 13 and 21,
        // amounts at 8, 16 and 24.
        assertEquals(Arrays.asList("孙明 / 总代理", "冯涛 / 二级代理", "吴芳 / 一级代理"),
                Arrays.asList(lines.get(5), lines.get(13), lines.get(21)));
        assertEquals(Arrays.asList("40.00(元)", "2.00(元)", "32.00(元)"),
                Arrays.asList(lines.get(8), lines.get(16), lines.get(24)));
    }

    @Test
    public void performanceTabsFollowTheLevelOfTheProduct() {
        PerformanceManageActivity performance = open("业绩管理", PerformanceManageActivity.class);
        // 430 + 40 = 470.
        waitFor(performance, "分红合计：¥470.00");
        View bar = performance.findViewById(R.id.performance_manage_bottom_bar);
        assertEquals(Arrays.asList("分红", "个人业绩"), texts(bar));
        // Dividends: 5% of the team's stock this month (8600), 2% of the recommended partner's team (2000).
        waitFor(performance, "净水滤芯", "总代理", "12月",
                "业绩分红：¥430.00", "推荐分红：¥40.00", "实发分红：¥560.00", "本月个人进货", "¥3000.00", "¥10000.00");

        // Level 3 of the other product: personal performance only.
        tap(performance.getWindow().getDecorView(), "净水滤芯");
        pickInDialog(1);
        waitFor(performance, "¥6000.00");
        // At this level the bottom bar is hidden, and the title shows the only view there is.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("个人业绩", ((android.widget.TextView) performance.findViewById(R.id.top_title_text)).getText().toString());
    }

    @Test
    public void rebateAndTeamTabsComputeFromTheTeamTree() {
        // At level 12 of product 101 the tabs change to rebate, team and personal performance.
        backend.income.agent("1001", "101").levelId = "12";
        PerformanceManageActivity performance = open("业绩管理", PerformanceManageActivity.class);
        // 153 + 10 = 163.
        waitFor(performance, "返利合计：¥163.00");
        View bar = performance.findViewById(R.id.performance_manage_bottom_bar);
        assertEquals(Arrays.asList("返利", "团队业绩", "个人业绩"), texts(bar));
        // 3% of the first generation's stock (5100), 2% of the second's (500).
        waitFor(performance, "一级返利：¥153.00", "二级返利：¥10.00", "三级返利：¥0.00");

        // The tap searches the bar only, since the title also reads 团队业绩 once the tab is chosen.
        tap(bar, "团队业绩");
        assertEquals("团队业绩", ((android.widget.TextView) performance.findViewById(R.id.top_title_text)).getText().toString());
        // Team stock 8600 reaches the 5000 tier (2%); the 20000 tier is 11400 away.
        waitFor(performance, "团队进货：¥8600.00", "¥172.00", "距下一等级还差¥11400.00",
                "业绩要求：¥20000.00", "返点比例：4%", "奖励金额：¥800.00", "实发奖励：¥216.00");
    }

    @Test
    public void performanceWithNoProductsClosesTheLoadingDialog() {
        // Removing all of agent 1001's agencies leaves no product to show; the loading dialog must
        // still close.
        backend.income.agents.removeIf(agent -> "1001".equals(agent.agentId));
        open("业绩管理", PerformanceManageActivity.class);
        // Taken right after opening, when the loading dialog is the latest one shown.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppDriver.until("the loading dialog to close", 10000, () -> !loading.isShowing());
    }

    @Test
    public void levelPerformanceListsTheTeamByTeamOrPersonalStock() {
        PerformanceManageActivity performance = open("业绩管理", PerformanceManageActivity.class);
        waitFor(performance, "一级代理业绩");
        tap(performance.getWindow().getDecorView(), "一级代理业绩");
        LevelPerformanceActivity levels = AppDriver.expect(LevelPerformanceActivity.class, 5000);
        ViewPager pager = levels.findViewById(R.id.viewpager);
        AppDriver.until("both pages", 10000, () -> pager.getChildCount() == 2);
        View thisMonth = pager.getChildAt(0);
        // By team stock 李丽, at 1900, comes before 吴芳, at 1700.
        expectTexts(thisMonth, Arrays.asList("本月", "上月", "12月 共2人", "团队业绩排名", "切换排序",
                "李丽", "第1代", "团队进货：¥1900.00", "个人进货：¥1500.00", "（本月业绩实时更新）",
                "吴芳", "第1代", "团队进货：¥1700.00", "个人进货：¥1600.00", "（本月业绩实时更新）"));
        AppDriver.until("last month's page", 10000,
                () -> texts(pager.getChildAt(1)).containsAll(Arrays.asList("11月 共2人", "（距下一等级还差¥700.00）")));

        tap(thisMonth, "切换排序");
        // By personal stock 吴芳, at 1600, passes 李丽, at 1500, and becomes the first row, index 5
        // after the header's texts.
        AppDriver.until("the personal order", 10000, () -> texts(thisMonth).indexOf("吴芳") == 5);
        assertEquals(Arrays.asList("个人业绩排行", "按个人排序", "吴芳"), texts(thisMonth).subList(3, 6));
    }

    @Test
    public void customersSortByTimeOrByCountBothWays() {
        ClientManageActivity clients = open("客户管理", ClientManageActivity.class);
        waitFor(clients, "刘洋");
        // By default the rows are ordered by date, oldest first.
        assertEquals(Arrays.asList("张三", "2024-09-05", "成交2单", "赵敏", "2024-10-10", "成交3单", "刘洋", "2024-12-10", "成交1单"),
                texts(clients.findViewById(R.id.recyclerView)));

        AppDriver.click(clients, R.id.client_manage_count_layout);
        // The first tap sorts by deal count, fewest first: 刘洋 with 1.
        AppDriver.until("by count", 10000, () -> texts(clients.findViewById(R.id.recyclerView)).indexOf("刘洋") == 0);
        AppDriver.click(clients, R.id.client_manage_count_layout);
        AppDriver.until("by count, most first", 10000, () -> texts(clients.findViewById(R.id.recyclerView)).indexOf("赵敏") == 0);
        // The second tap reverses it: 3, 2, then 1 deal.
        assertEquals(Arrays.asList("赵敏", "张三", "刘洋"), names(clients));

        tap(clients.getWindow().getDecorView(), "净水滤芯");
        pickInDialog(1);
        // Product 102 has one customer of its own.
        AppDriver.until("the other product's customers", 10000, () -> names(clients).equals(Arrays.asList("黄蕾")));
    }

    @Test
    public void aProductTheUserNoLongerSellsShowsTheErrorAndRetries() {
        PerformanceManageActivity performance = open("业绩管理", PerformanceManageActivity.class);
        waitFor(performance, "分红合计：¥470.00");
        Income.Agent agency = backend.income.agent("1001", "102");
        // Once the agency is removed, switching to 102 fails and the screen offers the reload
        // text.
        backend.income.agents.remove(agency);
        tap(performance.getWindow().getDecorView(), "净水滤芯");
        pickInDialog(1);
        String retry = performance.getString(R.string.network_reload);
        waitFor(performance, retry);

        backend.income.agents.add(agency);
        tap(performance.getWindow().getDecorView(), retry);
        waitFor(performance, "¥6000.00");
    }

    @Test
    public void customersComePageByPageAfterTheLastOne() {
        // Twenty deals of agent 1001 for product 101, 1 ms apart, come after the three in the
        // data: 23 rows, 客户0 at index 3 and 客户19 last.
        for (int i = 0; i < 20; i++) {
            Income.Deal deal = new Income.Deal();
            deal.contactId = 4100 + i;
            deal.contactName = "客户" + i;
            deal.agentId = "1001";
            deal.pid = "101";
            deal.time = 1734600000000L + i;
            backend.income.deals.add(deal);
        }
        ClientManageActivity clients = open("客户管理", ClientManageActivity.class);
        RecyclerView list = clients.findViewById(R.id.recyclerView);
        List<ClientManageEntity> rows = ((ClientManageAdapter) list.getAdapter()).getData();
        AppDriver.until("the second page", 10000, () -> {
            // Each poll scrolls to the last row, which asks for the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows.size() == 23;
        });
        List<String> names = new java.util.ArrayList<>();
        for (ClientManageEntity row : rows) {
            names.add(row.getContactName());
        }
        assertEquals(Arrays.asList("张三", "赵敏", "刘洋", "客户0"), names.subList(0, 4));
        assertEquals(Arrays.asList("客户16", "客户17", "客户18", "客户19"), names.subList(19, 23));
    }

    @Test
    public void aProductWithoutCustomersShowsNoneOfTheOtherProducts() {
        // Product 102 left with no deals must show the empty text and an empty list, not the rows
        // of 101.
        backend.income.deals.removeIf(deal -> "102".equals(deal.pid));
        ClientManageActivity clients = open("客户管理", ClientManageActivity.class);
        waitFor(clients, "刘洋");
        tap(clients.getWindow().getDecorView(), "净水滤芯");
        pickInDialog(1);
        waitFor(clients, "还没有成交的客户");
        assertEquals(Arrays.asList(), ((ClientManageAdapter) ((RecyclerView) clients.findViewById(R.id.recyclerView)).getAdapter()).getData());
    }

    /** Drags the list's refresh layout down from its top and lets go, as a pull to refresh. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, ten moves of 60 px each 16 ms apart to y 610, then up at 200 ms: a 600 px
        // pull, after which the layout reports refreshing.
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, 10 + 60 * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(layout.isRefreshing());
        // The spinner's move into place ends when a frame is drawn, which Robolectric doesn't do:
        // that end, which starts the refresh, is delivered here.
        java.lang.reflect.Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // 300 ms of looper time pass first, the span the spinner's move is given before its end is
        // delivered.
        AppDriver.run(300);
        animationEnd.invoke(spinner.get(layout));
        AppDriver.run(0);
    }

    @Test
    public void aRefreshWithNoEntriesLeftEmptiesTheDetail() throws Exception {
        IncomeManageActivity income = open("收入管理", IncomeManageActivity.class);
        waitFor(income, "532.80");
        AppDriver.click(income, R.id.income_manage_read);
        IncomeDetailActivity detail = AppDriver.expect(IncomeDetailActivity.class, 5000);
        waitFor(detail, "推荐奖励");
        List<?> rows = ((IncomeDetailAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // The five entries of the data files.
        assertEquals(5, rows.size());

        // With every entry of agent 1001 gone, the refresh must empty both the adapter's data and
        // the screen.
        backend.income.entries.removeIf(entry -> "1001".equals(entry.agentId));
        pullToRefresh((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayout));
        AppDriver.until("the emptied list", 10000, () -> rows.isEmpty() && !texts(detail).contains("推荐奖励"));
        assertFalse(texts(detail).contains("批发利润"));
    }

    private static List<String> names(ClientManageActivity clients) {
        List<String> texts = texts(clients.findViewById(R.id.recyclerView));
        List<String> names = new java.util.ArrayList<>();
        // Each customer row shows three texts, name, date and deal count, so every third text from
        // index 0 is a name.
        for (int i = 0; i < texts.size(); i += 3) {
            names.add(texts.get(i));
        }
        return names;
    }
}
