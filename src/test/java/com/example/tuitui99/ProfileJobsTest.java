/*
 * Drives the profile screens from end to end against the server the login step uses: the profile
 * editor with its field popups, work-address picker, avatar crop and shop switch; the identity
 * review screen; the self-introduction and mobile-change screens; the old personal editor; and the
 * my tab with its about and feedback pages. Before each test the runtime permissions are granted
 * and the user signs in again, and after each one in-flight requests are left to settle. Most
 * tests that save something reopen the profile to confirm the server kept the change. Static
 * helpers here (open, text, profile, oldEditor, pickCropped) are also used by RegisterTest. Some
 * tests restore the mobile number or the shop switch at their end, because later tests share the
 * same account.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tuitui99.neweditionActivity.MySelfActivity;
import com.example.tuitui99.neweditionActivity.ReviewActivity;
import com.example.tuitui99.neweditionActivity.UpPhoneActivity;
import com.example.tuitui99.neweditionActivity.UserDetailActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor, documents, self-introduction, mobile, the old editor, the "my" page, feedback, about. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the avatar test, first by name, runs while the seeded user has none; the document tests add one
public class ProfileJobsTest {
    /**
     * Granted to the application before each test, so screens that check runtime permissions go
     * ahead without asking for them.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.RECORD_AUDIO",
            "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
            "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};
    /**
     * The intent returned by login for starting the shell. shell() builds the main screen from it,
     * and oldEditorSavesTheProfile replaces it after signing in again.
     */
    Intent shellIntent;

    @Before
    public void signIn() {
        // the user granted the shell's runtime permissions on an earlier start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shellIntent = Steps.login(Steps.USER, Steps.PASSWORD);
    }

    /** Lets requests still in flight (screens load in onCreate and again in onResume) land before the next test. */
    @After
    public void settle() {
        Steps.settle(10);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass points the intent at the target screen, so both an intent captured from another
        // activity and a bare new Intent() work. setup() carries the activity through create,
        // start and resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The toast was shown in this test (opening the profile may toast the shop switch's state after it). */
    static void toast(String text, int seconds) {
        // Passes if a toast with exactly this text was shown, or if the latest toast matches it
        // after trimming. It polls for up to the given time, and on failure the message shows the
        // latest toast; String.valueOf turns a missing toast into text.
        assertTrue("toast " + text + ", latest " + ShadowToast.getTextOfLatestToast(), Steps.idleUntil(
                () -> ShadowToast.showedToast(text) || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()), seconds));
    }

    /** A user's tap on a ButterKnife-bound view: its debouncer re-enables clicks from the main looper, which a new test resets. */
    static void tap(View v) {
        // Idling once first lets queued main-looper work run before the click.
        Steps.idleUntil(() -> true, 1);
        try {
            // The debouncer's static enabled flag is forced back to true by reflection. An earlier
            // tap may have left it false, with its re-enable posted to a looper that a new test
            // resets.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // performClick returns true only when a click listener handled the click, so this fails on
        // a view that has no listener.
        assertTrue(v.performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View popup() {
        // Robolectric keeps the most recently shown popup window; the helper fails if none has
        // been shown.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** Types into one of the profile editor's field popups and confirms it. */
    static void typeInto(UserDetailActivity a, int row, String value) {
        tap(a.findViewById(row));
        View p = popup();
        ((EditText) p.findViewById(R.id.edit_content)).setText(value);
        p.findViewById(R.id.submit).performClick();
    }

    static UserDetailActivity profile() {
        UserDetailActivity a = open(UserDetailActivity.class, new Intent());
        // The phone field filling in is taken as the sign that the profile has loaded.
        assertTrue("profile not loaded", Steps.idleUntil(() -> text(a, R.id.user_phone).length() > 0, 20));
        Steps.settle(10); // both loads (onCreate, onResume) and the switch's answer to them
        return a;
    }

    /** Lays the popup out as the screen would and taps one row of its list. */
    static void tapRow(int list, int row) {
        View p = popup();
        // The popup is not laid out by itself, and a RecyclerView creates no child rows until it
        // is, so the content is measured and laid out at 720x1280 before getChildAt can find the
        // row.
        p.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        p.layout(0, 0, 720, 1280);
        ((RecyclerView) p.findViewById(list)).getChildAt(row).performClick();
    }

    @Test
    public void workAddressIsPickedFromZonesAndStreets() {
        UserDetailActivity a = profile();
        tap(a.findViewById(R.id.r_user_workadress));
        // The zone list gets its adapter once the zones arrive, so the test waits for it before
        // tapping row 2.
        assertTrue(Steps.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && ((RecyclerView) p.getContentView().findViewById(R.id.address_left)).getAdapter() != null;
        }, 20));
        tapRow(R.id.address_left, 2);
        // Choosing a zone loads its streets into the right-hand list asynchronously.
        assertTrue(Steps.idleUntil(() -> ((RecyclerView) popup().findViewById(R.id.address_right)).getAdapter() != null, 20));
        tapRow(R.id.address_right, 0);
        assertEquals("北京-朝阳区-望京", text(a, R.id.user_workadress));
        // Saving takes two steps: the tv_btn_pay view opens a confirmation popup, and the popup's
        // commit button sends the profile.
        tap(a.findViewById(R.id.tv_btn_pay));
        popup().findViewById(R.id.user_commit).performClick();
        toast("修改成功", 20);
        // A freshly opened profile reads the value back from the server, which proves it was
        // stored and not only shown.
        assertEquals("北京-朝阳区-望京", text(profile(), R.id.user_workadress));
    }

    @Test
    public void savingOnlyTheQqKeepsBusinessAndWorkAddress() {
        UserDetailActivity a = profile();
        tap(a.findViewById(R.id.r_user_mainbusiness));
        // Picking the shop option and saving gives the account a known main business before the
        // save that changes only QQ.
        popup().findViewById(R.id.shangpu).performClick();
        tap(a.findViewById(R.id.tv_btn_pay));
        popup().findViewById(R.id.user_commit).performClick();
        toast("修改成功", 20);
        // Cleared so that the next success toast has to come from the second save; toast() would
        // otherwise accept the one already shown.
        ShadowToast.reset();
        UserDetailActivity b = profile();
        // The loaded address is kept so the test can show that the QQ-only save leaves it
        // unchanged.
        String address = text(b, R.id.user_workadress);
        typeInto(b, R.id.r_user_qq, "12345678");
        tap(b.findViewById(R.id.tv_btn_pay));
        popup().findViewById(R.id.user_commit).performClick();
        toast("修改成功", 20);
        UserDetailActivity c = profile();
        assertEquals("12345678", text(c, R.id.user_qq));
        assertEquals("商铺", text(c, R.id.user_mainbusiness));
        assertEquals(address, text(c, R.id.user_workadress));
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, so the JPEG written by pickCropped
     * decodes back to a blue image that getPixel can check.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarFromTheGalleryIsCroppedShownAndUploaded() throws Exception {
        UserDetailActivity a = profile();
        android.widget.ImageView avatar = a.findViewById(R.id.user_photo);
        assertTrue(avatar.getDrawable() == null); // the stand-in has no avatar to show yet
        tap(a.findViewById(R.id.r_user_photo));
        pickCropped(a);
        toast("已提交，请等待审核", 20); // the stand-in took the upload and the new Photo for review
        // the profile reloads and shows the avatar as the stand-in now serves it
        assertTrue("avatar not shown", Steps.idleUntil(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 20));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap();
        int p = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2); // the square picked: blue, give or take the JPEG's rounding
        // The thresholds allow for JPEG rounding but still require a mostly blue center, so the
        // avatar shown must be the uploaded square.
        assertTrue("avatar not the picture uploaded: " + Integer.toHexString(p), Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60);
    }

    /** Picks a picture from the gallery in the screen's chooser and answers the crop. */
    static void pickCropped(Activity a) throws Exception {
        // The photo chooser is an alert dialog shown after the tap. Item 0 is the gallery choice,
        // which starts a pick for a result.
        assertTrue(Steps.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The pick is answered with a media content URI, and the screen must then start a crop on
        // that same URI, which the next line checks.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        // the cropper writes its square where the screen asked
        File cropped = new File(((Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        // The folder for the output file may not exist in the test file system, so it is created
        // before writing.
        cropped.getParentFile().mkdirs();
        // A 150x150 solid blue JPEG at quality 90 is written where the crop was asked to put its
        // output; the avatar test later recognises it by its blue center pixel.
        Bitmap square = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result carries no data, so the screen has to read the image from the output
        // file it named.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void invalidEmailIsRefusedInThePopup() {
        UserDetailActivity a = profile();
        String before = text(a, R.id.user_email);
        typeInto(a, R.id.r_user_email, "not-a-mail");
        // The check happens in the popup itself, so a wait of 1 is enough, and the email shown
        // must stay as it was.
        toast("不是有效邮箱", 1);
        assertEquals(before, text(a, R.id.user_email));
    }

    @Test
    public void shopSwitchIsKeptByTheServer() {
        UserDetailActivity a = profile();
        Switch s = a.findViewById(R.id.user_swich);
        boolean was = s.isChecked();
        s.performClick();
        boolean kept = false;
        // The server's answer may lag behind the click, so the profile is reopened up to five
        // times until the switch shows the flipped state. Each profile() call already waits for
        // both loads and the switch's answer.
        for (int i = 0; i < 5 && !kept; i++) kept = ((Switch) profile().findViewById(R.id.user_swich)).isChecked() == !was;
        assertTrue(kept);
        // back as it was: an open shop makes every later load post the switch again
        ((Switch) profile().findViewById(R.id.user_swich)).performClick();
    }

    @Test
    public void idCardGoesToReview() throws Exception {
        // The extras prefill the review screen with a name, a company and an empty image, and pass
        // the title, message and code strings.
        Intent i = new Intent().putExtra("name", "张三").putExtra("companyname", "安居地产").putExtra("title", "编辑真实姓名")
                .putExtra("msg", "上传身份证").putExtra("code", "2").putExtra("img", "");
        ReviewActivity r = open(ReviewActivity.class, i);
        tap(r.findViewById(R.id.img_bcards));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        // The chooser's first item must start a gallery pick (ACTION_PICK). The pick is answered
        // with a small PNG written to the cache directory.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The latest dialog right after the result arrives is taken as the upload's loading
        // dialog; it must close before commit is tapped.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("upload did not end", Steps.idleUntil(() -> !loading.isShowing(), 20));
        tap(r.findViewById(R.id.button_commit));
        toast("已提交，请等待审核", 20);
        assertTrue(r.isFinishing());
        UserDetailActivity a = profile();
        // After commit, the reloaded profile shows the pending-review marker for the real name.
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_name_wait_real).getVisibility());
        // a new avatar goes to review too, and the name stays pending
        ShadowToast.reset();
        tap(a.findViewById(R.id.r_user_photo));
        pickCropped(a);
        toast("已提交，请等待审核", 20);
        assertEquals(View.VISIBLE, profile().findViewById(R.id.user_name_wait_real).getVisibility());
    }

    @Test
    public void emptyNameIsRefused() {
        ReviewActivity r = open(ReviewActivity.class, new Intent().putExtra("name", "").putExtra("companyname", "")
                .putExtra("title", "编辑真实姓名").putExtra("msg", "上传身份证").putExtra("code", "2").putExtra("img", ""));
        tap(r.findViewById(R.id.button_commit));
        toast("姓名不能为空", 1);
        // The empty name is refused with a toast, and the screen stays open.
        assertTrue(!r.isFinishing());
    }

    @Test
    public void selfIntroductionIsSaved() {
        UserDetailActivity a = profile();
        tap(a.findViewById(R.id.r_user_self));
        // Tapping the row starts the self-introduction screen, and the captured intent is used to
        // build it, so any extras it carries reach the new screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MySelfActivity.class.getName(), next.getComponent().getClassName());
        MySelfActivity m = open(MySelfActivity.class, next);
        ((EditText) m.findViewById(R.id.edit_content)).setText("十年二手房经验");
        tap(m.findViewById(R.id.tv_btn_comit));
        toast("修改成功", 20);
        assertTrue(m.isFinishing());
        assertEquals("十年二手房经验", text(profile(), R.id.user_self));
    }

    @Test
    public void selfIntroductionWithAnAmpersandIsSavedWhole() {
        UserDetailActivity a = profile();
        tap(a.findViewById(R.id.r_user_self));
        MySelfActivity m = open(MySelfActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) m.findViewById(R.id.edit_content)).setText("二手房&新房");
        tap(m.findViewById(R.id.tv_btn_comit));
        toast("修改成功", 20);
        // The text is read back in full, so the ampersand has to survive the request's encoding
        // and the stored value.
        assertEquals("二手房&新房", text(profile(), R.id.user_self));
    }

    static void changeMobile(String mobile) {
        ShadowToast.reset(); // the toasts of an earlier change don't count for this one
        UserDetailActivity a = profile();
        tap(a.findViewById(R.id.r_user_phone));
        UpPhoneActivity p = open(UpPhoneActivity.class, shadowOf(a).getNextStartedActivity());
        // The screen shows how many changes are left this month; the regex checks only the form, a
        // single digit.
        assertTrue(text(p, R.id.phone_code).matches("本月还可以修改\\d次"));
        ((EditText) p.findViewById(R.id.new_phone)).setText(mobile);
        tap(p.findViewById(R.id.send_code));
        toast("验证码已发送", 20);
        ((EditText) p.findViewById(R.id.forget_code)).setText(Steps.smsCode(mobile));
        tap(p.findViewById(R.id.button_commit));
        toast("手机号修改成功", 20);
        // The change is confirmed by the number that the reloaded profile shows.
        assertEquals(mobile, text(profile(), R.id.user_phone));
    }

    @Test
    public void boundMobileIsChangedWithTheSmsCode() {
        // Builds a fresh number from 139 followed by nanoTime modulo 10^8, zero-padded to eight
        // digits. For example, a remainder of 12345 gives 13900012345.
        changeMobile("139" + String.format("%08d", System.nanoTime() % 100000000));
        changeMobile(Steps.USER); // back, for the other jobs' tests that run against the same stand-in
    }

    @Test
    public void theSameNumberGetsNoCode() {
        // The screen is opened directly with the current number and a remaining count of 3 in its
        // extras, without going through the profile.
        UpPhoneActivity p = open(UpPhoneActivity.class, new Intent().putExtra("phone", Steps.USER).putExtra("phone_code", "3"));
        ((EditText) p.findViewById(R.id.new_phone)).setText(Steps.USER);
        tap(p.findViewById(R.id.send_code));
        toast("新手机号与当前手机号相同", 20);
    }

    static tui_editpersonal_activity oldEditor() {
        tui_editpersonal_activity e = open(tui_editpersonal_activity.class, new Intent());
        // The latest dialog right after opening is taken as the sync dialog. The form counts as
        // loaded once that dialog has closed and the mobile field is filled.
        Dialog syncing = ShadowDialog.getLatestDialog();
        assertTrue("old editor not loaded: " + ShadowToast.getTextOfLatestToast(), Steps.idleUntil(() -> !syncing.isShowing() && text(e, R.id.et_mobile).length() > 0, 20));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // its refresh on opening loads the form again
        Steps.settle(10);
        // rightmethod is called directly with a null view. Later tests call it again after
        // changing fields and expect either a success toast or a refusal, so it acts as the
        // editor's save.
        e.rightmethod(null);
        ((EditText) e.findViewById(R.id.et_email)).setText("agent@example.com");
        ((EditText) e.findViewById(R.id.et_company1)).setText("安居地产");
        ((EditText) e.findViewById(R.id.et_company2)).setText("朝阳门店");
        if (text(e, R.id.et_name).isEmpty()) ((EditText) e.findViewById(R.id.et_name)).setText("李四");
        return e;
    }

    @Test
    public void oldEditorSavesTheProfile() throws Exception {
        Steps.login("13200132000", Steps.PASSWORD); // seeded without a real name (13300133000 stays so for the other jobs)
        tui_editpersonal_activity e = oldEditor();
        // Filled in only when empty, so an ID number already stored is kept.
        if (text(e, R.id.et_id_no).isEmpty()) ((EditText) e.findViewById(R.id.et_id_no)).setText("110101199001011234");
        // Opens the photo chooser that pickCropped then answers.
        e.MetPhotoChange(null);
        pickCropped(e);
        toast("上传成功，请等待审核。", 20);
        e.rightmethod(null);
        toast("修改成功", 20);
        assertTrue(e.isFinishing());
        // opened again, the editor gets the new avatar back from the stand-in, awaiting review
        assertEquals("审核中", text(oldEditor(), R.id.photo_stat_e));
        // the next sign-in carries the name, so the tiles no longer send to this editor
        shellIntent = Steps.login("13200132000", Steps.PASSWORD);
        shell();
        // The name filled in by oldEditor must show up in the signed-in account's data; this is
        // polled because the shell loads that data asynchronously.
        assertTrue(Steps.idleUntil(() -> "李四".equals(AccountJobsTest.network().Name), 20));
    }

    @Test
    public void invalidIdCardIsRefused() {
        tui_editpersonal_activity e = oldEditor();
        ((EditText) e.findViewById(R.id.et_id_no)).setText("12345");
        e.rightmethod(null);
        toast("不是有效身份证号", 20);
        assertTrue(!e.isFinishing());
    }

    /** The next start of the given screen (the shell starts others, such as its guide, meanwhile). */
    static Intent started(Activity from, Class<?> cls) {
        // A one-element array lets the lambda record the match. The loop drains started intents,
        // skipping those for other screens and those without a component, and stops at the first
        // match.
        Intent[] found = {null};
        Steps.idleUntil(() -> {
            for (Intent x; found[0] == null && (x = shadowOf(from).getNextStartedActivity()) != null; )
                if (x.getComponent() != null && x.getComponent().getClassName().equals(cls.getName())) found[0] = x;
            return found[0] != null;
        }, 20);
        // idleUntil's result is ignored; this null check gives a failure message that names the
        // screen.
        assertNotNull(cls.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    Tui_New_Edition_Activity shell() {
        // Built from the intent the login returned, then switched to its my tab, where the tests
        // read the user's details.
        Tui_New_Edition_Activity s = Robolectric.buildActivity(Tui_New_Edition_Activity.class, shellIntent).setup().get();
        s.findViewById(R.id.my_tab).performClick();
        return s;
    }

    @Test
    public void myPageShowsTheUserAndOpensFeedbackAndAbout() {
        Tui_New_Edition_Activity s = shell();
        com.example.tuitui99.webservice.ServiceCheck user = ((com.example.tuitui99.appaction.MyAppData) s.getApplication()).getServiceCheck();
        // An account with an empty name shows the not-filled text instead of a name.
        String name = user.Name.isEmpty() ? "未填写" : user.Name;
        assertTrue(Steps.idleUntil(() -> text(s, R.id.new_user_name_my).equals(name), 20));
        // the consultants that the VIP tab keeps from the same profile call
        String key = user.city + user.UID + "Consultant";
        assertTrue(Steps.idleUntil(() -> String.valueOf(com.example.tuitui99.utils.SharedPreferencesUtils.getParam(s, key, "")).length() > 2, 20));
        s.findViewById(R.id.about).performClick();
        AboutTuiTuiActivity about = open(AboutTuiTuiActivity.class, started(s, AboutTuiTuiActivity.class));
        // The about screen shows the build's version name prefixed with V.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(about, R.id.version));
        s.findViewById(R.id.suggestion).performClick();
        Intent next = started(s, ConnectUsActivity.class);
        ConnectUsActivity c = open(ConnectUsActivity.class, next);
        ListView consultants = c.findViewById(R.id.m_listview);
        // The feedback screen lists two consultants, and tapping the second starts a dial intent
        // for that consultant's number.
        assertEquals(2, consultants.getAdapter().getCount());
        consultants.performItemClick(null, 1, 1);
        Intent dial = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        ((EditText) c.findViewById(R.id.connect_suggestion)).setText("太短");
        c.findViewById(R.id.connect_commit).performClick();
        // Feedback must be 5 to 300 characters. The two-character text is refused with a toast, so
        // a wait of 1 is enough.
        toast("字数应不少于5个，不大于300个", 1);
        ((EditText) c.findViewById(R.id.connect_suggestion)).setText("希望增加批量刷新房源的功能");
        c.findViewById(R.id.connect_commit).performClick();
        toast("操作成功", 20);
    }
}
