/*
 * Tests the profile screen: editing the nickname and phone through UpdateInfoActivity, replacing
 * the photo from the gallery, and saving to the stub server. profile() opens UserInfoActivity from
 * the My page. It waits for the "path" log entry, which appears once the screen holds the head
 * image's file. edit() opens the edit screen for a row, submits text, and passes a finished
 * screen's result back. Saved values are checked on a new MyActivity and in MyApp's current user.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.MyActivity;
import com.dalvirex.meirong.activity.UpdateInfoActivity;
import com.dalvirex.meirong.activity.UserInfoActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.dalvirex.meirong.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void profileEditsNicknamePhoneAndPhotoAndSaves() throws Exception {
        UserInfoActivity info = profile();
        assertEquals("美丽姐", text(info, R.id.nickname_tv));
        assertEquals("13800000001", text(info, R.id.phone_tv));
        assertEquals("MR0001", text(info, R.id.tuijianma_tv));
        ImageView head = (ImageView) info.findViewById(R.id.touxiang_iv);
        waitFor("the head image", () -> loaded(head) != null);

        // An accepted nickname finishes the edit screen, and the new text shows on the profile.
        assertTrue(edit(info, R.id.nickname_layout, "昵称", "新昵称").isFinishing());
        assertEquals("新昵称", text(info, R.id.nickname_tv));
        edit(info, R.id.phone_layout, "电话", "13912345678");
        assertEquals("13912345678", text(info, R.id.phone_tv));

        File photo = tmp.newFile("photo.png");
        // An 800×600 PNG to pick from the gallery.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo);
        click(info.findViewById(R.id.touxiang_layout));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).containsAll(Arrays.asList("拍照", "从相册")));
        // 从相册 starts an ACTION_PICK for a result. The drawable shown beforehand is kept, so the
        // new photo can be told apart by identity.
        click(withText(sheet, "从相册"));
        Object shown = loaded(head);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the file as the picked image.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the new photo", () -> loaded(head) != null && loaded(head) != shown);

        click(info.findViewById(R.id.save_btn));
        waitForToast("保存成功");
        MyActivity again = start(new Intent(info, MyActivity.class));
        waitFor("the new nickname", () -> "新昵称".equals(text(again, R.id.user_name)));
        assertEquals("13912345678", MyApp.getCurrUserInfo().getPhone());
        String url = MyApp.getCurrUserInfo().getHeadImage();
        // The photo is stored as /upload/head/1_1.jpg. The server holds it at 300×300, not at the
        // 800×600 that was picked.
        assertTrue(url, url.endsWith("/upload/head/1_1.jpg"));
        BufferedImage uploaded = ImageIO.read(new URL(url));
        assertEquals(300, uploaded.getWidth());
        assertEquals(300, uploaded.getHeight());
        // Exit keeps the newly saved phone as userPhone.
        click(again.findViewById(R.id.exit_btn));
        assertEquals("13912345678", SharedUtil.getString(again, "userPhone"));
    }

    /** Then saving without a new photo, which uploads the head image shown. */
    @Test
    public void refusesEmptyInputAndABadPhoneThenSavesWithoutANewPhoto() throws Exception {
        UserInfoActivity info = profile();
        // An empty nickname is refused and the edit screen stays open, so edit() passes no result
        // back.
        UpdateInfoActivity update = edit(info, R.id.nickname_layout, "昵称", "");
        assertEquals("请输入要修改的信息", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // 1391234567 has only ten digits and is refused as 手机号无效. The profile keeps the old phone.
        edit(info, R.id.phone_layout, "电话", "1391234567");
        assertEquals("手机号无效", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", text(info, R.id.phone_tv));

        // The head image shown is uploaded again and lands under the same name,
        // /upload/head/1_1.jpg.
        click(info.findViewById(R.id.save_btn));
        waitForToast("保存成功");
        MyActivity again = start(new Intent(info, MyActivity.class));
        waitFor("the profile", () -> "美丽姐".equals(text(again, R.id.user_name)));
        assertEquals("13800000001", MyApp.getCurrUserInfo().getPhone());
        assertTrue(MyApp.getCurrUserInfo().getHeadImage().endsWith("/upload/head/1_1.jpg"));
    }

    /** Saving before the head image's file is at hand saves and keeps the head image. */
    @Test
    public void savesBeforeTheHeadImageFileIsAtHand() throws Exception {
        MyActivity my = MyPageTest.myPage(this);
        click(my.findViewById(R.id.head_image));
        UserInfoActivity info = (UserInfoActivity) next(my);
        // The "path" log is still empty, so save is pressed before the screen holds the head
        // image's file.
        assertTrue(ShadowLog.getLogsForTag("path").isEmpty());
        click(info.findViewById(R.id.save_btn));
        waitForToast("保存成功");
        MyActivity again = start(new Intent(info, MyActivity.class));
        waitFor("the profile", () -> "美丽姐".equals(text(again, R.id.user_name)));
        // The head image keeps its earlier address, /upload/head2.png, since there was no new
        // upload.
        assertTrue(MyApp.getCurrUserInfo().getHeadImage().endsWith("/upload/head2.png"));
        // The file still arrives later, which the log then shows.
        waitFor("the head image's file", () -> !ShadowLog.getLogsForTag("path").isEmpty());
    }

    /**
     * UserInfoActivity from the My page's head image, once it holds the file of the head image
     * shown (which it logs), as it would long before a person has edited anything.
     */
    private UserInfoActivity profile() throws Exception {
        MyActivity my = MyPageTest.myPage(this);
        click(my.findViewById(R.id.head_image));
        UserInfoActivity info = (UserInfoActivity) next(my);
        // The "path" tag appears in the log once the screen has the file.
        waitFor("the head image's file", () -> !ShadowLog.getLogsForTag("path").isEmpty());
        return info;
    }

    /** Opens UpdateInfoActivity from the row, checks its title, enters the text, 完成, back. */
    private UpdateInfoActivity edit(UserInfoActivity info, int row, String title, String input) throws Exception {
        click(info.findViewById(row));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        UpdateInfoActivity update = start(request.intent);
        assertEquals(title, text(update, R.id.title_tv));
        assertEquals("完成", text(update, R.id.save_btn));
        EditText edit = (EditText) update.findViewById(R.id.input_edit);
        // Focuses the field both in the view and in the shadow's current focus, as when a person
        // taps it.
        edit.requestFocus();
        shadowOf(update).setCurrentFocus(edit);
        edit.setText(input);
        click(update.findViewById(R.id.save_btn));
        // Only a finished screen has a result to return. Passing it to info makes the profile show
        // the new text.
        if (update.isFinishing()) {
            shadowOf(info).receiveResult(request.intent, shadowOf(update).getResultCode(),
                    shadowOf(update).getResultIntent());
        }
        return update;
    }

    private static View withText(View root, String text) {
        // Depth-first search for the first TextView whose text equals text exactly; returns null
        // when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
