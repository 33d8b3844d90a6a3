/*
 * Runs the bank card binding screen end to end against a local Backend stub, which is started and
 * wired into the three base URL settings before each test and stopped after it. Tests fill the
 * form step by step through the screen's own views. OCR values are supplied by answering album
 * picks with PNG images whose tEXt chunks carry the expected fields, pickers are driven through
 * their RecyclerView rows, and the bound record is read from the stub's bindCard map. The "type"
 * extra chooses the flow: 3 for the personal flow, 1 for the enterprise one. Click helpers idle
 * the main looper so posted work has run before the next step.
 */
package com.wellatra.ke.bindcard;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.R;
import com.wellatra.ke.bindcard.activity.BindPersonalActivity;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import unnamed.ApiConfig;
import unnamed.BackendConfig;
import unnamed.ProfessionPickerDialog;
import unnamed.ResultDialog;

@RunWith(RobolectricTestRunner.class)
public class BindCardTest {

    /**
     * A fresh stub is made for each test, so each test reads bindings only from its own stub.
     */
    private Backend backend;

    @Before
    public void pointAtBackend() throws Exception {
        backend = new Backend();
        // The API base ends in "api/", while the two plain base URLs are the stub's root.
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        BackendConfig.baseUrl = backend.url();
        ApiConfig.getInstance().baseUrl = backend.url();
        // Granted so the screen may read the picked image files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void personalBindingFromTheMiniAppReportsBackOnClose() throws Exception {
        WMiniAppSdk.getInstance().setBaseUrl("http://127.0.0.1:1/");
        WMiniAppActivity mini = Robolectric.buildActivity(WMiniAppActivity.class).setup().get();
        WebView webView = mini.getWebView();
        ((WMiniAppActivity.JsBridge) shadowOf(webView).getJavascriptInterface("WMiniApp")).invoke("bindCard", "cb7", "{\"type\":3}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ActivityController<BindPersonalActivity> screen = Robolectric.buildActivity(BindPersonalActivity.class, shadowOf(mini).getNextStartedActivity()).setup();
        BindPersonalActivity activity = screen.get();

        // The card number comes from OCR of the picked image and reaches the field asynchronously,
        // hence the wait.
        ocr(activity, R.id.iv_ocr, "cardNo", "6222020200112233445");
        waitFor(() -> text(activity, R.id.et_card_no).equals("6222020200112233445"));
        type(activity, R.id.et_account_name, "张三");
        type(activity, R.id.et_phone, "13800001111");
        click(activity, R.id.next_button);

        ocr(activity, R.id.image_front, "idNum", "330106199001011234", "detailedAddress", "文三路1号");
        waitFor(() -> text(activity, R.id.edit_addr).equals("文三路1号"));
        // The start date arrives with a time of day, but the field shows only the date part.
        ocr(activity, R.id.image_back, "startValidDate", "2020-01-01 00:00", "endValidDate", "2040-01-01");
        waitFor(() -> text(activity, R.id.text_start).equals("2020-01-01"));
        click(activity, R.id.text_end);
        View time = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("time")).getView();
        ((DatePicker) time.findViewById(R.id.date_picker)).updateDate(2041, 4, 6);
        time.findViewById(R.id.time_confirm).performClick();
        assertEquals("2041-05-06", text(activity, R.id.text_end));

        click(activity, R.id.text_profession);
        waitFor(() -> dialog(ProfessionPickerDialog.class) != null);
        Dialog professions = dialog(ProfessionPickerDialog.class);
        // Row 1 of the profession list is shown as 工程技术人员 and submitted as professional "02".
        row(professions.findViewById(R.id.rv_profession), 1);
        professions.findViewById(R.id.profession_confirm).performClick();
        assertEquals("工程技术人员", text(activity, R.id.text_profession));

        click(activity, R.id.text_address);
        pickAddress(activity);
        // Province 0, city 0 and area 1 give 浙江省/杭州市/滨江区, which is submitted as areaCode 330108.
        assertEquals("浙江省/杭州市/滨江区", text(activity, R.id.text_address));

        click(activity, R.id.next_button);
        waitFor(() -> dialog(ResultDialog.class) != null);
        // The final next submits the form; the result dialog appears once the stub has stored the
        // binding, read here as the only entry in its map.
        JsonObject bound = backend.bindCard.bindings.values().iterator().next();
        assertEquals("3", bound.get("custType").getAsString());
        assertEquals("330106199001011234", bound.get("accountIdNum").getAsString());
        assertEquals("02", bound.get("professional").getAsString());
        assertEquals("330108", bound.get("areaCode").getAsString());
        assertEquals("2041-05-06", bound.get("cardEndDate").getAsString());

        // Confirming the result finishes the screen; the mini app's cb7 callback with an empty
        // object is checked only after the screen is destroyed.
        dialog(ResultDialog.class).findViewById(R.id.result_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("WMiniApp.onCallback(\"cb7\",{})"));
    }

    @Test
    public void enterpriseBindingPicksBranchByRegionAndReadsTheLicence() throws Exception {
        // Type 1 opens the enterprise flow, where the business option is disabled.
        BindPersonalActivity activity = open(1).get();
        assertFalse(((TextView) activity.findViewById(R.id.rb_business)).isEnabled());
        type(activity, R.id.et_card_no, "6222020200112233445");
        type(activity, R.id.et_account_name, "某某公司");
        type(activity, R.id.et_phone, "13800001111");
        click(activity, R.id.tv_bank_info);
        // The bank dialog's strip holds four pages: province, city, bank and branch, each filled
        // after the pick on the page before it.
        unnamed.BankSelectDialog banks = (unnamed.BankSelectDialog) activity.getFragmentManager().findFragmentByTag("ChooseBankListDialog");
        unnamed.BankSelectFragment[] pages = new unnamed.BankSelectFragment[4];
        for (int i = 0; i < 4; i++) {
            pages[i] = (unnamed.BankSelectFragment) ((com.wellatra.ke.widget.ScrollViewChangeTextTab) banks.getView().findViewById(R.id.scroll_tab)).findFragmentByIndex(i);
        }
        pick(pages[0], 0);
        waitFor(() -> pages[1].cityAdapter.getItemCount() == 2);
        pick(pages[1], 0);
        pick(pages[2], 0);
        waitFor(() -> pages[3].branchAdapter.getItemCount() == 2);
        // The repository queried directly for ICBC, region 33 and city 3301 returns the same two
        // branches the list shows.
        assertEquals(2, new unnamed.BankRepositoryImpl().fetchBankBranches("ICBC", "33", "3301").blockingFirst().getBankBranchInfoList().size());
        // Confirming before a branch is picked only shows a toast.
        banks.getView().findViewById(R.id.confirm).performClick();
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
        // Branch row 1 is 工商银行杭州滨江支行, submitted as branchCode ICBC330102.
        pick(pages[3], 1);
        banks.getView().findViewById(R.id.confirm).performClick();
        assertEquals("浙江省 杭州市 工商银行 工商银行杭州滨江支行", text(activity, R.id.tv_bank_info));
        click(activity, R.id.next_button);

        // In this flow, OCR of the identity card fills the legal person's name and the address.
        ocr(activity, R.id.image_front, "idNum", "330106199001011234", "name", "李四", "address", "杭州市西湖区");
        waitFor(() -> text(activity, R.id.text_addr).equals("杭州市西湖区"));
        ocr(activity, R.id.image_back, "startValidDate", "2020-01-01", "endValidDate", "2040-01-01");
        waitFor(() -> text(activity, R.id.text_end).equals("2040-01-01"));
        click(activity, R.id.next_button);

        // The licence image supplies the registration number and the business address.
        ocr(activity, R.id.ocr_license_image_iv, "name", "某某公司", "regNum", "91330100MA00000000", "address", "杭州市滨江区");
        waitFor(() -> text(activity, R.id.license_no_et).equals("91330100MA00000000"));
        click(activity, R.id.next_button);
        waitFor(() -> dialog(ResultDialog.class) != null);
        JsonObject bound = backend.bindCard.bindings.values().iterator().next();
        assertEquals("ICBC330102", bound.get("branchCode").getAsString());
        assertEquals("李四", bound.get("legalName").getAsString());
        assertEquals("杭州市滨江区", bound.get("businessLocation").getAsString());
    }

    @Test
    public void cameraEntryHandsTheCameraAFileOfTheAppsProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BindPersonalActivity activity = open(3).get();
        click(activity, R.id.iv_ocr);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("OcrPhoto");
        // Tag 2 in the photo dialog is the camera entry; tag 1, used by ocr, is the album.
        picker.getDialog().getWindow().getDecorView().findViewWithTag(2).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is handed a content URI of the app's file provider rather than a file URI.
        assertEquals("content", output.getScheme());
        assertEquals("com.wellatra.ke.fileprovider", output.getAuthority());
    }

    @Test
    public void missingFieldsBlockTheSubmit() {
        BindPersonalActivity activity = open(1).get();
        click(activity, R.id.next_button);
        click(activity, R.id.next_button);
        click(activity, R.id.next_button);
        // Three nexts on an empty enterprise form leave the card number toast as the latest.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.back_button);
        click(activity, R.id.back_button);
        type(activity, R.id.et_card_no, "6222020200112233445");
        type(activity, R.id.et_account_name, "某某公司");
        type(activity, R.id.et_phone, "13800001111");
        click(activity, R.id.next_button);
        click(activity, R.id.next_button);
        click(activity, R.id.next_button);
        // With the card fields filled, the form now stops at the missing bank, and nothing has
        // reached the stub.
        assertEquals("请选择开户行名", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bindCard.bindings.isEmpty());
    }

    @Test
    public void draftIsKeptAcrossARestart() throws Exception {
        // Values typed on two steps, plus the address pick, must survive destroying the screen and
        // opening a new one of the same type.
        ActivityController<BindPersonalActivity> first = open(3);
        type(first.get(), R.id.et_card_no, "6222020200112233445");
        click(first.get(), R.id.next_button);
        type(first.get(), R.id.edit_id_num, "330106199001011234");
        click(first.get(), R.id.text_address);
        pickAddress(first.get());
        click(first.get(), R.id.back_button);
        first.pause().stop().destroy();

        BindPersonalActivity again = open(3).get();
        assertEquals("6222020200112233445", text(again, R.id.et_card_no));
        click(again, R.id.next_button);
        assertEquals("330106199001011234", text(again, R.id.edit_id_num));
        assertEquals("浙江省/杭州市/滨江区", text(again, R.id.text_address));
    }

    /**
     * Builds and fully starts the binding screen with the given type extra.
     */
    private static ActivityController<BindPersonalActivity> open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPersonalActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(BindPersonalActivity.class, intent).setup();
    }

    /** Taps the view of the current step, picks from the album a PNG carrying the fields, hands it back. */
    private static void ocr(Activity activity, int viewId, String... fields) throws Exception {
        click(activity, viewId);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("OcrPhoto");
        // Tag 1 picks from the album; the pick intent it starts is then answered with the PNG as a
        // file URI.
        picker.getDialog().getWindow().getDecorView().findViewWithTag(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("ocr", ".png");
        Files.write(png.toPath(), png(fields));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** A small PNG with a tEXt chunk per field pair, after IHDR. */
    private static byte[] png(String... fields) throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        byte[] plain = image.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first 33 bytes are the 8-byte PNG signature plus the IHDR chunk (4 length, 4 type,
        // 13 data, 4 CRC), so the text chunks go right after IHDR.
        out.write(plain, 0, 33);
        for (int i = 0; i < fields.length; i += 2) {
            // Fields come as keyword and value pairs joined by a zero byte and encoded as UTF-8,
            // so the count must be even.
            byte[] body = (fields[i] + "\0" + fields[i + 1]).getBytes(StandardCharsets.UTF_8);
            // The CRC covers the chunk type and data, while the length written before it counts
            // only the data.
            byte[] typed = ByteBuffer.allocate(4 + body.length).put("tEXt".getBytes(StandardCharsets.ISO_8859_1)).put(body).array();
            CRC32 crc = new CRC32();
            crc.update(typed);
            out.write(ByteBuffer.allocate(4).putInt(body.length).array());
            out.write(typed);
            out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
        // The rest of the encoded image follows unchanged.
        out.write(plain, 33, plain.length - 33);
        return out.toByteArray();
    }

    /** Picks 浙江省/杭州市/滨江区 in the open address picker and confirms. */
    private static void pickAddress(Activity activity) throws Exception {
        unnamed.AddressPickerDialog address = (unnamed.AddressPickerDialog) activity.getFragmentManager().findFragmentByTag("ChooseAddressDialog");
        pick(address.mProvinceFragment, 0);
        pick(address.mCityFragment, 0);
        pick(address.mAreaFragment, 1);
        address.getView().findViewById(R.id.textConfirm).performClick();
    }

    /** Taps a row of a picker page once its list has come. */
    private static void pick(android.app.Fragment page, int position) throws Exception {
        // Bank pages and address pages both use rv_bank_select for their list.
        RecyclerView list = page.getView().findViewById(R.id.rv_bank_select);
        // Lists fill after their data arrives, so the wait lasts until the wanted row exists.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        row(list, position);
    }

    private static void row(RecyclerView list, int position) {
        // A list has no view holders until it is measured and laid out, so it gets a fixed 480 by
        // 800 box first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first shown dialog of the type that is still showing, or null, so waits can
     * check it repeatedly.
     */
    private static Dialog dialog(Class<? extends Dialog> type) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(shown) && shown.isShowing()) return shown;
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, such as opening dialogs or changing steps.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; unlike click, it does not idle the looper.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
