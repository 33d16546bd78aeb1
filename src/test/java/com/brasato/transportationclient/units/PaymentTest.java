/*
 * Robolectric tests of paying for a period that a type-6 or type-2 student has not paid. Opening a
 * unit shows a notice that cannot be cancelled, and confirming it leads to PayInfoActivity or
 * straight to PayInfoDialog. Paying starts an intent to the WeChat package, built from the order
 * the stub server created. Every test calls login before opening any screen, because the screens
 * read the token and login type it sets. weChatInstalled runs before each test so the SDK finds a
 * matching WeChat package. assertPayReq checks the order list, the intent extras and the period's
 * unpaid state together.
 */
package com.brasato.transportationclient.units;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.learn.NewVideoListActivity;
import com.brasato.transportationclient.learn.PayInfoActivity;
import com.brasato.transportationclient.learn.PayInfoDialog;
import com.brasato.transportationclient.mine.AllBigClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for a period, which stays unpaid (only the last test marks one paid, here alone). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends UnitsBase {
    /**
     * The exact notice text for an unpaid period. Tests compare whole strings, so any change to
     * the app's wording must be made here too.
     */
    private static final String UNPAID = "您的培训费用尚未缴纳，请先缴费后再学习";

    /** WeChat on the phone, as its SDK checks for it: the package with WeChat's signature and its pay entry. */
    @Before
    public void weChatInstalled() throws Exception {
        // The signature is read by reflection from the SDK's own constant rather than written out,
        // so the fake package carries exactly the value the SDK holds. A
        // ReflectiveOperationException is thrown if that class or field is absent.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // The shadow package manager only records the package for the current test, because
        // Robolectric gives each test a fresh environment; that is why this runs as a @Before.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    @Test
    public void typeSixUnpaidPeriodOpensThePaymentScreenAndDialog() {
        // With this type-6 account, the first unit row is refused with the unpaid notice.
        login(6, "340101199001060011");
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        assertEquals(UNPAID, waitNotice());
        // The notice cannot be dismissed by back or an outside touch; only its positive button,
        // pressed by confirmNotice, moves on.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        confirmNotice();
        // waitStarted skips intents without a component, so this is the first real screen the
        // units activity opened after confirmation.
        Intent next = waitStarted(a);
        assertEquals(PayInfoActivity.class.getName(), next.getComponent().getClassName());

        // The same intent is reused, so the payment screen gets whatever extras the units screen
        // put in it.
        final PayInfoActivity pay = open(PayInfoActivity.class, next);
        View screen = pay.findViewById(android.R.id.content);
        // The fields fill in only after the server replies, so the test polls until message_1 has
        // text; asserting right after open would read empty strings.
        TestSupport.waitFor(() -> !text(screen, R.id.message_1).isEmpty());
        assertEquals("安全教育 2026年度继续教育（缴费班）", text(screen, R.id.message_1));
        assertEquals("2026-03-01至2027-12-31", text(screen, R.id.message_2));
        assertEquals("120.00", text(screen, R.id.message_5));
        assertEquals(4, ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter().getCount());

        pay.findViewById(R.id.btn_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The instanceof check matters because, if the click opened nothing, getLatestDialog would
        // still return the earlier notice.
        assertTrue(dialog instanceof PayInfoDialog && dialog.isShowing());
        assertEquals("安全教育 2026年度继续教育（缴费班）", text(dialog.getWindow().getDecorView(), R.id.tv_message1));
        assertEquals("120.00", text(dialog.getWindow().getDecorView(), R.id.tv_message6));
        // Cancel only closes the dialog; no order is checked or expected on this path.
        dialog.findViewById(R.id.tv_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payingHandsTheServersOrderToWeChatAndThePeriodStaysUnpaid() {
        login(6, "340101199001060011");
        // A bare intent with no extras is enough: the screen still loads the period from the
        // server for the logged-in student.
        final PayInfoActivity pay = open(PayInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayInfoActivity.class));
        TestSupport.waitFor(() -> !text(pay.findViewById(android.R.id.content), R.id.message_1).isEmpty());
        pay.findViewById(R.id.btn_pay).performClick();
        // Unlike tv_cancel_btn, the dialog's pay button leads to an order and a started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_btn).performClick();
        assertPayReq(waitStarted(pay));

        // After the hand-off, the first row is still refused, because nothing has added the period
        // to paidPeriods.
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        assertEquals(UNPAID, waitNotice());
    }

    @Test
    public void typesOneAndTwoPayFromTheUnitsScreen() {
        // For this login type, confirming the notice opens PayInfoDialog over the units screen
        // itself instead of starting PayInfoActivity.
        login(2, "340101199001020021");
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        assertEquals(UNPAID, waitNotice());
        confirmNotice();
        // The notice remains the latest dialog until the payment dialog appears, so the test waits
        // on the dialog's type rather than on any dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayInfoDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("道路危险品运输从业人员 2026年度继续教育（缴费班）", text(dialog, R.id.tv_message1));
        assertEquals("120.00", text(dialog, R.id.tv_message5));
        // This dialog's layout differs from type 6: the price is in tv_message5 rather than
        // tv_message6, and tv_message2 is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message2).getVisibility());
        dialog.findViewById(R.id.tv_pay_btn).performClick();
        // The WeChat intent is started from the units activity, so the test watches a and not a
        // payment screen.
        assertPayReq(waitStarted(a));
    }

    @Test
    public void payDoesNothingBeforeThePeriodHasLoaded() {
        login(6, "340101199001060011");
        // Replacing the current token makes the server treat the session as taken over by another
        // device. The period request is then refused and the screen never receives data.
        platform.currentToken.put(student.sid, "another-device");
        PayInfoActivity pay = open(PayInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayInfoActivity.class));
        // The fixed settle gives the refused request time to return before the click, so the test
        // exercises the "not loaded" state and not a race.
        TestSupport.settle(1500);
        pay.findViewById(R.id.btn_pay).performClick();
        // An error notice may well be the latest dialog here, so the check is only that it is not
        // a PayInfoDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayInfoDialog);
    }

    @Test
    public void aPaidPeriodIsNoLongerRefused() {
        login(6, "340101199001060011");
        // Adding the period id straight to the stub's paidPeriods lifts the refusal; the tap then
        // goes to the lesson list instead of the unpaid notice.
        platform.paidPeriods.add(62);
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        assertEquals(NewVideoListActivity.class.getName(), waitStarted(a).getComponent().getClassName());
    }

    /**
     * Checks the whole payment hand-off: the server order, the WeChat request built from it, and
     * the period left unpaid.
     */
    private void assertPayReq(Intent toWeChat) {
        // Exactly one order must exist, so a double click or a retry that created a second order
        // fails here.
        assertEquals(1, platform.orders.size());
        Data.Order order = platform.orders.get(0);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        Bundle req = toWeChat.getExtras();
        // The prepay id must be the server order's, which shows the request was built from the
        // server reply rather than made up on the client.
        assertEquals(order.prepayId, req.getString("_wxapi_payreq_prepayid"));
        // The partner id and app id are compared as literals, so they must match the stub server's
        // configuration.
        assertEquals("1900000109", req.getString("_wxapi_payreq_partnerid"));
        assertEquals("wx0000stubappid", req.getString("_wxapi_payreq_appid"));
        assertEquals("Sign=WXPay", req.getString("_wxapi_payreq_packagevalue"));
        // Creating an order and starting WeChat never marks the period paid by itself.
        assertFalse(platform.paidPeriods.contains(order.periodId));
    }
}
