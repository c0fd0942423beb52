/*
 * Covers the user centre end to end against the in-process backend: each test logs in, opens the
 * "my" tab and walks into profile, real-name, settings, feedback, about or address screens.
 * Robolectric does not start child activities or deliver their results, so startedIntent() takes
 * the intent the app asked for, and answer() or returnResult() feed a result back to the waiting
 * activity. Assertions check both the screens' texts and toasts and what the backend stored in
 * backend.accounts, backend.uploads and backend.addresses. The address tests rely on user 1001
 * starting with two addresses.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Accounts;
import backend.Addresses;

import com.solvozo.solvozo.activity.ClipImageActivity;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.user.AboutActivity;
import com.solvozo.solvozo.mvp.home.user.SystemSettingActivity;
import com.solvozo.solvozo.mvp.home.user.address.addressedit.AddressEditActivity;
import com.solvozo.solvozo.mvp.home.user.address.addressmanager.AddressManagerActivity;
import com.solvozo.solvozo.mvp.home.user.address.selectarea.SelectAreaActivity;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;
import com.solvozo.solvozo.mvp.home.user.person.modifyinfo.ModifyInfoActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;
import com.solvozo.solvozo.mvp.home.user.person.userinfo.UserInfoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The user centre: profile, avatar, real name, settings, feedback, about, addresses and regions. */
public class UserCentreTest extends BackendTest {

    private HKHomeActivity openMyTab() {
        HKHomeActivity home = logIn(MOBILE);
        // The tab bar's user button switches the home screen to the user tab; the same home
        // activity is returned for the next click.
        AppDriver.click(home, R.id.home_bottom_user);
        return home;
    }

    private UserInfoActivity openProfile() {
        AppDriver.click(openMyTab(), R.id.header_layout);
        UserInfoActivity profile = AppDriver.expect(UserInfoActivity.class, 5000);
        // The profile screen counts as loaded once the agent's status text "未认证" is visible, since
        // it comes from a request made after the activity starts.
        AppDriver.until("the agent info", 10000, () -> AppDriver.visibleTexts(profile.getWindow().getDecorView()).contains("未认证"));
        return profile;
    }

    private SystemSettingActivity openSettings() {
        AppDriver.click(openMyTab(), R.id.system_setting_layout);
        return AppDriver.expect(SystemSettingActivity.class, 5000);
    }

    private AddressManagerActivity openAddresses() {
        AppDriver.click(openSettings(), R.id.address);
        AddressManagerActivity addresses = AppDriver.expect(AddressManagerActivity.class, 5000);
        // Waits until the list's row count matches user 1001's addresses in the backend; rows()
        // returns -1 before an adapter exists, so an empty backend list cannot end the wait too
        // early.
        AppDriver.until("the addresses", 10000, () -> rows(addresses) == backend.addresses.of("1001").size());
        return addresses;
    }

    /** The next activity the app asked for, without starting it. */
    private static Intent startedIntent() {
        AppDriver.run(100);
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // request; the 100 ms run first lets the click's posted work start it.
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** Answers the activity's request with a result, as the started screen would. */
    private static void answer(Activity activity, Intent request, String key, String value) {
        // The request intent lets the shadow find the request code the activity used, so
        // onActivityResult runs as if the started screen had returned RESULT_OK with one extra.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, value));
        AppDriver.run(100);
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Passing the finished activity's own intent as the request matches it to the
        // startActivityForResult call that opened it; the assertion makes sure a result was set
        // before it is handed back.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.run(100);
    }

    /** A picture file on the device, as the gallery would hand it over. */
    private static String picture(String name) throws Exception {
        File file = new File(AppDriver.app().getCacheDir(), name);
        // The file's bytes are its own name, so a stored upload can be checked by comparing it
        // with those bytes.
        Files.write(file.toPath(), name.getBytes("UTF-8"));
        return file.getPath();
    }

    /** Taps the frame around the ID photo, where the picture goes (its listener is bound with the first frame). */
    private static void tapPhoto(RealNameActivity realName, int id) {
        AppDriver.run(100);
        ((View) realName.findViewById(id).getParent()).performClick();
    }

    private static String texts(Activity activity) {
        return AppDriver.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    private static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // The 100 ms run lets the list lay out and bind rows before callers read its children.
        AppDriver.run(100);
        return list;
    }

    private static int rows(AddressManagerActivity activity) {
        ListView list = list(activity, R.id.xlistview);
        // -1 stands for "no adapter yet"; otherwise header and footer views are subtracted from
        // the adapter count, e.g. 2 addresses with one header and one footer give 4 - 1 - 1 = 2.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void clickDialog(int button) {
        // Clicks a button by id in the most recent dialog, then runs the looper so the action it
        // posts completes.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppDriver.run(100);
    }

    @Test
    public void changesTheAvatarThroughGalleryClipAndUpload() throws Exception {
        UserInfoActivity profile = openProfile();
        AppDriver.click(profile, R.id.header_layout);
        // Tapping the avatar row asks for the gallery; the gallery's selected path then makes the
        // profile ask for the clip screen, answered with the same file.
        Intent gallery = startedIntent();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        String path = picture("avatar.png");
        answer(profile, gallery, "selectPic", path);
        Intent clip = startedIntent();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        answer(profile, clip, "imagePath", path);

        AppDriver.expectToast("头像修改成功", 10000);
        Accounts.User user = backend.accounts.byId("1001");
        // The upload stored under the user's new photoUrl holds the file's bytes, and the app's
        // cached user has the same URL.
        assertArrayEquals("avatar.png".getBytes("UTF-8"), backend.uploads.stored.get(user.photoUrl));
        assertEquals(user.photoUrl, HKApplication.getInstance().getUser_2().getPhotoUrl());
        profile.onBackPressed();
        // Leaving the profile reports that the picture changed, so the screen before it can
        // refresh.
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("pic_change", false));
    }

    @Test
    public void changesTheWeChatIdAndTheGender() {
        UserInfoActivity profile = openProfile();
        AppDriver.click(profile, R.id.wx_layout);
        ModifyInfoActivity wx = AppDriver.expect(ModifyInfoActivity.class, 5000);
        // The surrounding spaces are typed on purpose: the backend is expected to store the id
        // trimmed.
        AppDriver.type(wx, R.id.edit, "  ming_2024 ");
        AppDriver.clickText(wx, "保存");
        AppDriver.until("the WeChat id saved", 10000, wx::isFinishing);
        returnResult(wx, profile);

        AppDriver.click(profile, R.id.sex_layout);
        ModifyInfoActivity sex = AppDriver.expect(ModifyInfoActivity.class, 5000);
        AppDriver.click(sex, R.id.girl_tv);
        AppDriver.until("the gender saved", 10000, sex::isFinishing);
        returnResult(sex, profile);

        Accounts.User user = backend.accounts.byId("1001");
        assertEquals("ming_2024", user.wechatNick);
        // Picking the girl option is stored as sex 0 and shown as "女" on the profile.
        assertEquals(0, user.sex);
        assertTrue(texts(profile), texts(profile).contains("ming_2024") && texts(profile).contains("女"));
    }

    @Test
    public void submitsTheRealNameWithBothIdPhotosThenShowsItForReview() throws Exception {
        UserInfoActivity profile = openProfile();
        AppDriver.click(profile, R.id.name_layout);
        RealNameActivity realName = AppDriver.expect(RealNameActivity.class, 5000);
        // The id number ends in a lowercase x and is expected back in uppercase.
        AppDriver.type(realName, R.id.real_name_num, "11010119900101123x");
        tapPhoto(realName, R.id.real_name_pic_1);
        answer(realName, startedIntent(), "selectPic", picture("front.png"));
        tapPhoto(realName, R.id.real_name_pic_2);
        answer(realName, startedIntent(), "selectPic", picture("back.png"));
        // Both photos were answered before submitting; the back photo's stored bytes are compared
        // with the file's name below.
        AppDriver.click(realName, R.id.real_name_submit);
        AppDriver.expectToast("提交成功", 10000);

        Accounts.RealName stored = backend.accounts.realNames.get("1001");
        assertEquals("王小明", stored.name);
        assertEquals("11010119900101123X", stored.idcardCode);
        assertArrayEquals("back.png".getBytes("UTF-8"), backend.uploads.stored.get(stored.idcardPhotoBackUrl));
        // Auth status 2 after submitting; the refusal test expects it to stay at 1 when nothing is
        // accepted.
        assertEquals(2, backend.accounts.authStatus("1001"));

        returnResult(realName, profile);
        AppDriver.until("the review state", 10000, () -> texts(profile).contains("审核中"));
        AppDriver.click(profile, R.id.name_layout);
        RealNameActivity view = AppDriver.expect(RealNameActivity.class, 5000);
        AppDriver.until("the submitted data", 10000, () -> texts(view).contains("11010119900101123X"));
        // Reopened after submitting, the screen shows the stored data read-only: the submit button
        // is disabled.
        assertFalse(view.findViewById(R.id.real_name_submit).isEnabled());
        assertTrue(texts(view).contains("已提交认证"));
    }

    @Test
    public void realNameRefusesMissingFieldsAndABadIdNumber() throws Exception {
        UserInfoActivity profile = openProfile();
        AppDriver.click(profile, R.id.name_layout);
        RealNameActivity realName = AppDriver.expect(RealNameActivity.class, 5000);
        tapPhoto(realName, R.id.real_name_pic_1);
        answer(realName, startedIntent(), "selectPic", picture("front.png"));
        tapPhoto(realName, R.id.real_name_pic_2);
        answer(realName, startedIntent(), "selectPic", picture("back.png"));

        // Without an id number the submit is refused with the error toast; it is refused again
        // with a number but an empty name.
        AppDriver.click(realName, R.id.real_name_submit);
        AppDriver.expectToast(realName.getString(R.string.real_name_error_toast), 2000);
        AppDriver.type(realName, R.id.real_name_num, "110101199001011234");
        AppDriver.type(realName, R.id.real_name_name, "");
        AppDriver.click(realName, R.id.real_name_submit);
        AppDriver.expectToast(realName.getString(R.string.real_name_error_toast), 2000);

        AppDriver.type(realName, R.id.real_name_name, "王小明");
        // With both fields filled but the id number too short, only the format toast appears and
        // nothing reaches the backend.
        AppDriver.type(realName, R.id.real_name_num, "12345");
        AppDriver.click(realName, R.id.real_name_submit);
        AppDriver.expectToast("身份证号码格式错误", 10000);
        assertFalse(realName.isFinishing());
        assertEquals(1, backend.accounts.authStatus("1001"));
    }

    @Test
    public void callsCustomerServiceAfterConfirming() {
        HKHomeActivity home = openMyTab();
        // The call permission is granted up front, so confirming the dialog goes straight to the
        // call intent.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(home, R.id.customer_service_layout);
        clickDialog(R.id.dialog_positivebutton);
        Intent call = startedIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the customer service number from the app's string resources, prefixed
        // with the tel: scheme.
        assertEquals("tel:" + home.getString(R.string.customer_service_tel), call.getDataString());
    }

    @Test
    public void opensTheHelpCentre() {
        AppDriver.click(openMyTab(), R.id.help_layout);
        WebViewActivity help = AppDriver.expect(WebViewActivity.class, 5000);
        assertTrue(texts(help).contains("帮助中心"));
    }

    @Test
    public void settingsShowTheNotificationStateAndLinkToTheSystemSettings() {
        SystemSettingActivity settings = openSettings();
        assertEquals("已开启", ((TextView) settings.findViewById(R.id.system_notify_is_open)).getText().toString());
        TextView hint = (TextView) settings.findViewById(R.id.system_notify_des);
        android.text.Spanned text = (android.text.Spanned) hint.getText();
        // The hint's first ClickableSpan is the link into the system notification settings;
        // calling its onClick stands in for a tap on that span.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(hint);
        Intent notify = startedIntent();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() {
        AppDriver.click(openSettings(), R.id.feedback);
        FeedBackActivity feedback = AppDriver.expect(FeedBackActivity.class, 5000);
        assertTrue(texts(feedback).contains("意见反馈"));
        AppDriver.click(feedback, R.id.top_title_right_img);
        // An empty feedback is refused with a toast; the second submit succeeds, closes the screen
        // and stores one entry for user 1001.
        AppDriver.expectToast("请填写反馈内容！", 2000);
        AppDriver.type(feedback, R.id.edit, "希望增加夜间模式");
        AppDriver.click(feedback, R.id.top_title_right_img);
        AppDriver.expectToast("提交成功", 10000);
        assertTrue(feedback.isFinishing());
        assertEquals(1, backend.accounts.feedback.size());
        assertEquals("希望增加夜间模式", backend.accounts.feedback.get(0).content);
        assertEquals("1001", backend.accounts.feedback.get(0).uid);
    }

    @Test
    public void aboutChecksForUpdatesAndOpensTheCompanyPage() {
        AppDriver.click(openSettings(), R.id.about);
        AboutActivity about = AppDriver.expect(AboutActivity.class, 5000);
        AppDriver.click(about, R.id.about_check);
        AppDriver.expectToast("已经是最新版本", 10000);

        // Raising the release's version code in the backend makes the second check offer an
        // upgrade dialog instead of the up-to-date toast.
        backend.app.release.versionCode = 13;
        AppDriver.click(about, R.id.about_check);
        // The dialog counts only once the latest dialog contains the upgrade text view, so an
        // earlier dialog cannot satisfy the wait.
        AppDriver.until("the upgrade dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_upgrade_tv) != null);

        AppDriver.click(about, R.id.about_introduce);
        WebViewActivity page = AppDriver.expect(WebViewActivity.class, 5000);
        assertTrue(texts(page).contains("公司简介"));
    }

    @Test
    public void listsTheAddressesAndDeletesOneOnlyWhenConfirmed() {
        AddressManagerActivity addresses = openAddresses();
        ListView list = list(addresses, R.id.xlistview);
        assertEquals("[王小明   13800000001, 广东省广州市天河区天河路100号]",
                AppDriver.visibleTexts(list.getChildAt(list.getHeaderViewsCount())).subList(0, 2).toString());

        list.getChildAt(list.getHeaderViewsCount()).performLongClick();
        // Long-pressing a row asks for confirmation; the negative button leaves both addresses in
        // place.
        clickDialog(R.id.dialog_negativebutton);
        assertEquals(2, backend.addresses.of("1001").size());

        list.getChildAt(list.getHeaderViewsCount()).performLongClick();
        clickDialog(R.id.dialog_positivebutton);
        AppDriver.until("the row gone", 10000, () -> rows(addresses) == 1);
        // After the confirmed delete only the address with id "2" remains.
        assertEquals("2", backend.addresses.of("1001").get(0).id);
    }

    @Test
    public void addsAnAddressWithARegionPickedProvinceCityArea() {
        AddressManagerActivity addresses = openAddresses();
        AppDriver.click(addresses, R.id.add_layout);
        AddressEditActivity edit = AppDriver.expect(AddressEditActivity.class, 5000);
        AppDriver.type(edit, R.id.name_edit, "张三");
        AppDriver.type(edit, R.id.mobile_edit, "13912345678");
        AppDriver.type(edit, R.id.address_edit, "科技园1栋");
        AppDriver.click(edit, R.id.city_edit);
        SelectAreaActivity picker = AppDriver.expect(SelectAreaActivity.class, 5000);
        // Each pick moves the picker down a level, province then city then area; after the city
        // the picker shows the two names joined.
        pickRegion(picker, "广东省");
        pickRegion(picker, "深圳市");
        assertTrue(texts(picker).contains("广东省深圳市"));
        pickRegion(picker, "南山区");
        // Picking the area finishes the picker, and its result fills the region field of the edit
        // screen.
        returnResult(picker, edit);
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.city_edit)).getText().toString());

        AppDriver.clickText(edit, "保存");
        AppDriver.expectToast("新增地址成功!", 10000);
        // The new address is expected first in the backend's list, with the picked region's ids
        // and area name stored next to the typed fields.
        Addresses.Contact added = backend.addresses.of("1001").get(0);
        assertEquals("张三 13912345678 440000 440300 440305 南山区 科技园1栋", added.name + " " + added.phone + " "
                + added.provinceId + " " + added.cityId + " " + added.areaId + " " + added.areaName + " " + added.address);
        returnResult(edit, addresses);
        // Handing the edit screen's result back makes the list reload, growing from 2 to 3 rows.
        AppDriver.until("the new row", 10000, () -> rows(addresses) == 3);
    }

    private static void pickRegion(SelectAreaActivity picker, String name) {
        // Waits until the region's name is in the list, then clicks the row holding it and runs
        // 200 ms for the next level to load.
        AppDriver.until(name, 10000, () -> AppDriver.findText(list(picker, R.id.list), name) != null);
        ((View) AppDriver.findText(list(picker, R.id.list), name).getParent()).performClick();
        AppDriver.run(200);
    }

    @Test
    public void regionPickerStepsBackUpTheLevels() {
        AddressManagerActivity addresses = openAddresses();
        AppDriver.click(addresses, R.id.add_layout);
        AddressEditActivity edit = AppDriver.expect(AddressEditActivity.class, 5000);
        AppDriver.click(edit, R.id.city_edit);
        SelectAreaActivity picker = AppDriver.expect(SelectAreaActivity.class, 5000);
        pickRegion(picker, "浙江省");
        pickRegion(picker, "杭州市");
        // Back from the city level returns to the province's cities, back again returns to the
        // provinces, and a third back closes the picker with RESULT_CANCELED.
        picker.onBackPressed();
        AppDriver.until("the cities again", 10000, () -> AppDriver.findText(list(picker, R.id.list), "宁波市") != null);
        picker.onBackPressed();
        AppDriver.until("the provinces again", 10000, () -> AppDriver.findText(list(picker, R.id.list), "北京市") != null);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void editsAnAddress() {
        AddressManagerActivity addresses = openAddresses();
        ListView list = list(addresses, R.id.xlistview);
        // The second data row's edit button opens the edit screen filled with that address.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.edit).performClick();
        AddressEditActivity edit = AppDriver.expect(AddressEditActivity.class, 5000);
        assertEquals("世纪大道8号", ((TextView) edit.findViewById(R.id.address_edit)).getText().toString());
        AppDriver.type(edit, R.id.address_edit, "世纪大道9号");
        AppDriver.clickText(edit, "保存");
        AppDriver.expectToast("地址修改成功!", 10000);
        Addresses.Contact contact = backend.addresses.find("1001", "2");
        // Only the street line changes; the area name stays as it was.
        assertEquals("世纪大道9号 浦东新区", contact.address + " " + contact.areaName);
    }

    @Test
    public void addressEditRefusesEachEmptyField() {
        AddressManagerActivity addresses = openAddresses();
        AppDriver.click(addresses, R.id.add_layout);
        AddressEditActivity edit = AppDriver.expect(AddressEditActivity.class, 5000);
        AppDriver.clickText(edit, "保存");
        // The checks come one at a time in this order: name, then an 11-digit mobile number, then
        // the region; a 7-digit number is refused with the length toast.
        AppDriver.expectToast("请填写您的姓名", 2000);
        AppDriver.type(edit, R.id.name_edit, "张三");
        AppDriver.type(edit, R.id.mobile_edit, "1391234");
        AppDriver.clickText(edit, "保存");
        AppDriver.expectToast("手机号应该是11位数字", 2000);
        AppDriver.type(edit, R.id.mobile_edit, "13912345678");
        AppDriver.type(edit, R.id.address_edit, "科技园1栋");
        AppDriver.clickText(edit, "保存");
        AppDriver.expectToast("请填写所在地区", 2000);
        assertFalse(edit.isFinishing());
        // None of the refused saves reaches the backend, which still holds the two addresses.
        assertEquals(2, backend.addresses.of("1001").size());
    }

    @Test
    public void selectModeReturnsThePickedAddress() {
        logIn(MOBILE);
        // Starting the manager with TYPE_SELECT makes a row tap return that address instead of
        // opening it for editing.
        Intent intent = new Intent(AppDriver.app(), AddressManagerActivity.class)
                .putExtra(AddressManagerActivity.EXTRA_ADDRESS_TYPE, AddressManagerActivity.TYPE_SELECT);
        AddressManagerActivity addresses = (AddressManagerActivity) AppDriver.start(intent);
        AppDriver.until("the addresses", 10000, () -> rows(addresses) == 2);
        ListView list = list(addresses, R.id.xlistview);
        list.getChildAt(list.getHeaderViewsCount() + 1).performClick();
        assertTrue(addresses.isFinishing());
        // The picked address comes back as a parcelable Contact under "contact", here the second
        // row, id "2".
        Contact picked = shadowOf(addresses).getResultIntent().getParcelableExtra("contact");
        assertEquals("2 陈大文 世纪大道8号", picked.getId() + " " + picked.getName() + " " + picked.getAddress());
    }
}
