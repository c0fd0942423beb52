/*
 * Maps the app's layouts to their generated data-binding classes. getDataBinder turns a layout id
 * and the root view inflated from that layout into the matching binding. getLayoutId turns a root
 * view's string tag back into a layout id. convertBrIdToString turns a BR property id into its
 * name. A caller that has only a view can read the view's tag, resolve it with getLayoutId, and
 * pass the result to getDataBinder; a 0 from the first step matches no case, since Android never
 * assigns 0 as a resource id, so the second step returns null. The class holds no instance state,
 * so the three lookups can be called in any order and from any instance.
 */
package android.databinding;

import android.view.View;

import com.solvozo.solvozo.R;

import unnamed.*;

/**
 * Looks up generated bindings in three tables that must stay in step: layout id to binding class,
 * root tag to layout id, and BR id to name. A layout added to getDataBinder also needs its tag in
 * getLayoutId, or lookups by tag return 0 for it.
 */
public class DataBinderMapper {
    /**
     * Because it is public static final with a literal value, it is a compile-time constant, and
     * any code that reads it gets 14 inlined at compile time.
     */
    public final static int TARGET_MIN_SDK = 14;

    /**
     * Returns the binding class for layoutId, or null for ids not listed. The view must be the
     * root inflated from that layout. FragmentPaymentDetailBinding.bind, for one, throws
     * RuntimeException when the root's tag isn't its own layout tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Never assigned, so every unlisted layoutId ends in a null return.
        ViewDataBinding binding = null;
        // Java requires case labels to be compile-time constants, so this switch compiles only
        // while the R.layout fields are constant ints. Two listed layouts sharing one id would
        // also fail to compile, as duplicate case labels. A layoutId that matches no case leaves
        // the switch and reaches the return below.
        switch (layoutId) {
                case R.layout.activity_address_edit:
                    // Each case passes view and component to a static factory on the binding class
                    // and returns that factory's result directly, so whatever the factory returns
                    // reaches the caller unchanged. For example, R.layout.activity_login with a
                    // root inflated from activity_login returns ActivityLoginBinding.bind(view,
                    // component). The layoutId alone picks the class, so using getLayoutId on the
                    // view's own tag keeps the class and the view consistent.
                    return ActivityAddressEditBinding.bind(view, component);
                case R.layout.activity_address_manager:
                    return ActivityAddressManagerBinding.bind(view, component);
                case R.layout.activity_agent_detail:
                    return ActivityAgentDetailBinding.bind(view, component);
                case R.layout.activity_client_manage:
                    // Class names don't always follow the layout name. activity_client_manage
                    // binds ClientManageBinding, not an Activity-prefixed class.
                    return ClientManageBinding.bind(view, component);
                case R.layout.activity_confirm_deliver:
                    return ConfirmDeliverBinding.bind(view, component);
                case R.layout.activity_course_detail:
                    return CourseDetailBinding.bind(view, component);
                case R.layout.activity_feed_back:
                    return FeedBackBinding.bind(view, component);
                case R.layout.activity_income_manage:
                    return IncomeManageBinding.bind(view, component);
                case R.layout.activity_level_performance:
                    return ActivityLevelPerformanceBinding.bind(view, component);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, component);
                case R.layout.activity_material_management:
                    return ActivityMaterialManagementBinding.bind(view, component);
                case R.layout.activity_modify_info:
                    return ActivityModifyInfoBinding.bind(view, component);
                case R.layout.activity_my_orders:
                    return ActivityMyOrdersBinding.bind(view, component);
                case R.layout.activity_order_detail:
                    return ActivityOrderDetailBinding.bind(view, component);
                case R.layout.activity_performance_manage:
                    return ActivityPerformanceManageBinding.bind(view, component);
                // Like activity_client_manage, several activity_ layouts here map to classes
                // without the Activity prefix, such as ProcessOrdersBinding, ProductDetailBinding,
                // QueryAgentsBinding and SubmitOrderBinding, while others keep it. Check the class
                // named in each case rather than deriving it from the layout name.
                case R.layout.activity_process_orders:
                    return ProcessOrdersBinding.bind(view, component);
                case R.layout.activity_product_detail:
                    return ProductDetailBinding.bind(view, component);
                case R.layout.activity_query_agents:
                    return QueryAgentsBinding.bind(view, component);
                case R.layout.activity_real_name:
                    return RealNameBinding.bind(view, component);
                case R.layout.activity_select_area:
                    return SelectAreaBinding.bind(view, component);
                case R.layout.activity_select_level:
                    return SelectLevelBinding.bind(view, component);
                case R.layout.activity_submit_order:
                    return SubmitOrderBinding.bind(view, component);
                case R.layout.activity_team_manager:
                    // The class names are swapped relative to the layout names.
                    // activity_team_manager binds ActivityTeamManagerBinding, while layout_team_manager
                    // below binds TeamManagerBinding. Exchanging them hands callers a binding of
                    // the wrong type for the view.
                    return ActivityTeamManagerBinding.bind(view, component);
                case R.layout.activity_user_info:
                    return ActivityUserInfoBinding.bind(view, component);
                // From here through fragment_business_college, and again among the layout_ cases
                // below, some cases call inflate or inflateView instead of bind. They still pass
                // the same view and component, and the mapper returns whatever that factory gives
                // without checking its type.
                case R.layout.dialog_alert_info:
                    return DialogAlertInfoBinding.inflate(view, component);
                case R.layout.dialog_bottom_share:
                    return DialogBottomShareBinding.inflate(view, component);
                case R.layout.dialog_material_save:
                    return DialogMaterialSaveBinding.inflate(view, component);
                case R.layout.fragment_business:
                    return FragmentBusinessBinding.inflate(view, component);
                case R.layout.fragment_business_college:
                    return FragmentBusinessCollegeBinding.inflate(view, component);
                // fragment_dividend maps to DividendFragmentBinding, with Fragment after the name
                // rather than before it, and the next three cases follow the same pattern.
                // Renaming a layout therefore means editing its case here and its tag string in
                // getLayoutId by hand.
                case R.layout.fragment_dividend:
                    return DividendFragmentBinding.bind(view, component);
                case R.layout.fragment_home:
                    return HomeFragmentBinding.bind(view, component);
                case R.layout.fragment_level_performance:
                    return LevelPerformanceFragmentBinding.bind(view, component);
                case R.layout.fragment_material_manage_img:
                    return MaterialManageImgFragmentBinding.bind(view, component);
                case R.layout.fragment_payment_detail:
                    return FragmentPaymentDetailBinding.bind(view, component);
                case R.layout.fragment_personal_performance:
                    return FragmentPersonalPerformanceBinding.bind(view, component);
                case R.layout.fragment_product_manage:
                    return ProductManageBinding.bind(view, component);
                case R.layout.fragment_rebate:
                    return RebateBinding.bind(view, component);
                case R.layout.fragment_recruit_agents:
                    return RecruitAgentsBinding.bind(view, component);
                case R.layout.fragment_team_performance:
                    return TeamPerformanceBinding.bind(view, component);
                case R.layout.fragment_user_center:
                    return FragmentUserCenterBinding.bind(view, component);
                case R.layout.include_item_order_product:
                    return IncludeItemOrderProductBinding.bind(view, component);
                case R.layout.include_item_specifications:
                    return IncludeItemSpecificationsBinding.bind(view, component);
                case R.layout.item_address_edit:
                    return ItemAddressEditBinding.bind(view, component);
                case R.layout.item_business_college:
                    return ItemBusinessCollegeBinding.bind(view, component);
                case R.layout.item_client_manage:
                    return ItemClientManageBinding.bind(view, component);
                case R.layout.item_confirm_deliver:
                    return ItemConfirmDeliverBinding.bind(view, component);
                case R.layout.item_home_grid:
                    return ItemHomeGridBinding.bind(view, component);
                case R.layout.item_home_grid_title:
                    return ItemHomeGridTitleBinding.bind(view, component);
                case R.layout.item_income_detail:
                    return ItemIncomeDetailBinding.bind(view, component);
                case R.layout.item_income_order_detail:
                    return ItemIncomeOrderDetailBinding.bind(view, component);
                // Most item_ layouts map to classes that keep the Item prefix. The four from
                // item_level_performance_personal through item_material_management_img drop it,
                // for example LevelPerformanceTeamBinding and MaterialManagementImgBinding.
                case R.layout.item_level_performance_personal:
                    return LevelPerformancePersonalBinding.bind(view, component);
                case R.layout.item_level_performance_team:
                    return LevelPerformanceTeamBinding.bind(view, component);
                case R.layout.item_material_management:
                    return MaterialManagementBinding.bind(view, component);
                case R.layout.item_material_management_img:
                    return MaterialManagementImgBinding.bind(view, component);
                case R.layout.item_my_order:
                    return ItemMyOrderBinding.bind(view, component);
                case R.layout.item_process_order:
                    return ItemProcessOrderBinding.bind(view, component);
                case R.layout.item_product_manage:
                    return ItemProductManageBinding.bind(view, component);
                case R.layout.item_query_agents:
                    return ItemQueryAgentsBinding.bind(view, component);
                case R.layout.item_recruit_agent:
                    return ItemRecruitAgentBinding.bind(view, component);
                case R.layout.item_recruit_record:
                    return ItemRecruitRecordBinding.bind(view, component);
                case R.layout.item_team_member:
                    return ItemTeamMemberBinding.bind(view, component);
                case R.layout.layout_act_no_agent_product:
                    return LayoutActNoAgentProductBinding.bind(view, component);
                // layout_act_product maps to ActProductBinding, dropping the Layout prefix, and is
                // built with inflateView. layout_act_no_agent_product just above keeps the prefix
                // and uses bind, so neighbouring cases can differ in both naming and factory.
                case R.layout.layout_act_product:
                    return ActProductBinding.inflateView(view, component);
                case R.layout.layout_base_webview:
                    return BaseWebviewBinding.inflateView(view, component);
                case R.layout.layout_music_play:
                    return MusicPlayBinding.inflateView(view, component);
                case R.layout.layout_product_select:
                    return ProductSelectBinding.inflateView(view, component);
                case R.layout.layout_stock_detail_header:
                    return StockDetailHeaderBinding.inflateView(view, component);
                case R.layout.layout_team_manager:
                    return TeamManagerBinding.inflateView(view, component);
                // layout_top_real_name and layout_top_select_product keep the Layout prefix in
                // their class names, unlike the inflateView cases just above.
                case R.layout.layout_top_real_name:
                    return LayoutTopRealNameBinding.bind(view, component);
                case R.layout.layout_top_select_product:
                    return LayoutTopSelectProductBinding.bind(view, component);
                case R.layout.top_title_bar:
                    return TopTitleBarBinding.bind(view, component);
                case R.layout.view_home_tab_bottom:
                    return ViewHomeTabBottomBinding.bind(view, component);
                case R.layout.view_performance_tab_bottom:
                    return ViewPerformanceTabBottomBinding.bind(view, component);
        }
        return binding;
    }

    /**
     * Returns null for every input, so no layout resolves to a binding through this overload.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The array form accepts several root views, but it reads neither the views nor layoutId.
        return null;
    }

    /**
     * Maps a root view tag to its layout id. For example, "layout/fragment_home_0" gives
     * R.layout.fragment_home. A null or unknown tag gives 0, which callers treat as not found.
     * Each string must equal the tag its binding's bind method checks, character for character.
     */
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned away first.
        if (tag == null) {
            return 0;
        }
        // A switch on a String compares with equals after hashing, so a tag matches only when it
        // is identical, including case. "Layout/fragment_home_0" therefore gives 0. The order of
        // the cases does not affect the result, and a repeated tag string would be rejected at
        // compile time as a duplicate label.
        switch(tag) {
                // Every listed tag has the form "layout/" followed by the layout name and the
                // suffix "_0". A root tagged with any other suffix, such as
                // "layout/fragment_home_1", matches nothing here.
                case "layout/fragment_business_college_0":
                    return R.layout.fragment_business_college;
                case "layout/item_product_manage_0":
                    return R.layout.item_product_manage;
                case "layout/item_address_edit_0":
                    return R.layout.item_address_edit;
                case "layout/item_level_performance_personal_0":
                    return R.layout.item_level_performance_personal;
                case "layout/fragment_material_manage_img_0":
                    return R.layout.fragment_material_manage_img;
                case "layout/include_item_order_product_0":
                    return R.layout.include_item_order_product;
                case "layout/layout_base_webview_0":
                    return R.layout.layout_base_webview;
                case "layout/item_material_management_img_0":
                    return R.layout.item_material_management_img;
                case "layout/view_performance_tab_bottom_0":
                    return R.layout.view_performance_tab_bottom;
                case "layout/fragment_business_0":
                    return R.layout.fragment_business;
                case "layout/include_item_specifications_0":
                    return R.layout.include_item_specifications;
                // The tags for activity_team_manager and layout_team_manager differ only in their
                // prefix, and exact matching keeps them apart. Each must return the id that
                // getDataBinder pairs with the matching class.
                case "layout/activity_team_manager_0":
                    return R.layout.activity_team_manager;
                case "layout/fragment_home_0":
                    return R.layout.fragment_home;
                case "layout/dialog_bottom_share_0":
                    return R.layout.dialog_bottom_share;
                case "layout/fragment_dividend_0":
                    return R.layout.fragment_dividend;
                case "layout/item_team_member_0":
                    return R.layout.item_team_member;
                case "layout/item_home_grid_title_0":
                    return R.layout.item_home_grid_title;
                case "layout/item_business_college_0":
                    return R.layout.item_business_college;
                case "layout/activity_performance_manage_0":
                    return R.layout.activity_performance_manage;
                case "layout/fragment_team_performance_0":
                    return R.layout.fragment_team_performance;
                case "layout/activity_submit_order_0":
                    return R.layout.activity_submit_order;
                case "layout/fragment_product_manage_0":
                    return R.layout.fragment_product_manage;
                // fragment_level_performance and activity_level_performance are separate layouts
                // with separate tags, and each returns its own R.layout id.
                case "layout/fragment_level_performance_0":
                    return R.layout.fragment_level_performance;
                case "layout/activity_modify_info_0":
                    return R.layout.activity_modify_info;
                case "layout/activity_agent_detail_0":
                    return R.layout.activity_agent_detail;
                case "layout/activity_user_info_0":
                    return R.layout.activity_user_info;
                case "layout/activity_login_0":
                    return R.layout.activity_login;
                case "layout/activity_income_manage_0":
                    return R.layout.activity_income_manage;
                case "layout/activity_confirm_deliver_0":
                    return R.layout.activity_confirm_deliver;
                case "layout/layout_top_real_name_0":
                    return R.layout.layout_top_real_name;
                case "layout/activity_process_orders_0":
                    return R.layout.activity_process_orders;
                case "layout/activity_product_detail_0":
                    return R.layout.activity_product_detail;
                case "layout/top_title_bar_0":
                    return R.layout.top_title_bar;
                case "layout/activity_material_management_0":
                    return R.layout.activity_material_management;
                case "layout/fragment_personal_performance_0":
                    return R.layout.fragment_personal_performance;
                case "layout/item_level_performance_team_0":
                    return R.layout.item_level_performance_team;
                case "layout/layout_stock_detail_header_0":
                    return R.layout.layout_stock_detail_header;
                case "layout/item_income_order_detail_0":
                    return R.layout.item_income_order_detail;
                case "layout/activity_real_name_0":
                    return R.layout.activity_real_name;
                case "layout/activity_feed_back_0":
                    return R.layout.activity_feed_back;
                case "layout/item_recruit_agent_0":
                    return R.layout.item_recruit_agent;
                case "layout/item_income_detail_0":
                    return R.layout.item_income_detail;
                case "layout/item_home_grid_0":
                    return R.layout.item_home_grid;
                case "layout/layout_product_select_0":
                    return R.layout.layout_product_select;
                case "layout/item_my_order_0":
                    return R.layout.item_my_order;
                case "layout/activity_select_level_0":
                    return R.layout.activity_select_level;
                case "layout/layout_act_product_0":
                    return R.layout.layout_act_product;
                case "layout/activity_my_orders_0":
                    return R.layout.activity_my_orders;
                case "layout/fragment_rebate_0":
                    return R.layout.fragment_rebate;
                case "layout/activity_select_area_0":
                    return R.layout.activity_select_area;
                case "layout/item_client_manage_0":
                    return R.layout.item_client_manage;
                case "layout/layout_team_manager_0":
                    return R.layout.layout_team_manager;
                case "layout/fragment_payment_detail_0":
                    return R.layout.fragment_payment_detail;
                case "layout/item_process_order_0":
                    return R.layout.item_process_order;
                case "layout/activity_client_manage_0":
                    return R.layout.activity_client_manage;
                case "layout/activity_query_agents_0":
                    return R.layout.activity_query_agents;
                case "layout/activity_course_detail_0":
                    return R.layout.activity_course_detail;
                case "layout/view_home_tab_bottom_0":
                    return R.layout.view_home_tab_bottom;
                case "layout/dialog_material_save_0":
                    return R.layout.dialog_material_save;
                case "layout/fragment_user_center_0":
                    return R.layout.fragment_user_center;
                case "layout/fragment_recruit_agents_0":
                    return R.layout.fragment_recruit_agents;
                case "layout/activity_order_detail_0":
                    return R.layout.activity_order_detail;
                case "layout/item_query_agents_0":
                    return R.layout.item_query_agents;
                case "layout/item_material_management_0":
                    return R.layout.item_material_management;
                case "layout/layout_top_select_product_0":
                    return R.layout.layout_top_select_product;
                case "layout/layout_music_play_0":
                    return R.layout.layout_music_play;
                case "layout/item_confirm_deliver_0":
                    return R.layout.item_confirm_deliver;
                case "layout/activity_level_performance_0":
                    return R.layout.activity_level_performance;
                case "layout/activity_address_edit_0":
                    return R.layout.activity_address_edit;
                case "layout/dialog_alert_info_0":
                    return R.layout.dialog_alert_info;
                case "layout/item_recruit_record_0":
                    return R.layout.item_recruit_record;
                case "layout/activity_address_manager_0":
                    return R.layout.activity_address_manager;
                case "layout/layout_act_no_agent_product_0":
                    return R.layout.layout_act_no_agent_product;
        }
        // Reached only when no listed tag equals the string. Returning 0 means "not found", and it
        // cannot be mistaken for a real layout id.
        return 0;
    }

    /**
     * Turns a BR id back into its property name. Ids outside the table give null instead of an
     * ArrayIndexOutOfBoundsException. With 34 names, ids 0 through 33 resolve and 34 gives null.
     */
    public String convertBrIdToString(int localId) {
        // Both bounds are checked before the array is indexed. A negative id such as -1 fails the
        // first test, and the table length sets the upper limit, so a name appended to the end of
        // the table widens the accepted range without any change here.
        if (localId >= 0 && localId < BrIdNames.BR_NAMES.length) {
            // The id is used directly as the array index. For example, 0 gives "_all", 18 gives
            // "presenter" and 33 gives "user".
            return BrIdNames.BR_NAMES[localId];
        }
        return null;
    }

    /**
     * A static nested holder for the name table. Because it is static, it needs no
     * DataBinderMapper instance, and its array is built once, when the class is first initialized
     * on its first use in convertBrIdToString.
     */
    static class BrIdNames {
        /**
         * Private so the class only holds the table and is never instantiated.
         */
        private BrIdNames() {
        }

        /**
         * The array index is the BR id, so entries must not be reordered. Index 4 is "entity", the
         * id FragmentPersonalPerformanceBinding handles in setVariable and passes to
         * notifyPropertyChanged.
         */
        static String[] BR_NAMES = {
	            "_all"
	            ,"codeNum"
	            ,"contact"
	            ,"curMonth"
	            ,"entity"
	            ,"hasSubmit"
	            ,"i"
	            ,"isHide"
	            ,"isShowButton"
	            ,"item"
	            ,"lastMonth"
	            ,"levelName"
	            ,"needDeposit"
	            ,"nextReward"
	            ,"num"
	            ,"orderDetail"
	            ,"pName"
	            ,"phoneNum"
	            ,"presenter"
	            ,"product"
	            ,"productName"
	            ,"selected"
	            ,"show"
	            ,"showAddress"
	            ,"showBuyerLayout"
	            ,"showCancelButton"
	            ,"showLayout2"
	            ,"showRed"
	            ,"success"
	            ,"thisMonth"
	            ,"totalCount"
	            ,"totalPrice"
	            ,"type"
	            ,"user"
        };
    }
}
