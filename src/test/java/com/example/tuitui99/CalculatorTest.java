/*
 * Tests tui_calculator_activity. Each test opens it with square, total and firstpay string extras,
 * edits its fields and toggles, calls MetSubmitAction directly and compares the result texts with
 * values recomputed here from the same formulas. Rates and terms are chosen through picker
 * activities, which the chosen helper answers with a ResultDalogBeen.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.tuitui99.info.ResultDalogBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fee and mortgage calculator, computed locally from what is typed (HouseManagerDetail hands square/total/firstpay). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Goes through Double.toString so the decimal digits shown, not the binary value, are rounded
     * half up: 2.675 gives 2.68, where new BigDecimal(2.675) would give 2.67.
     */
    private static double round2(double d) {
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static tui_calculator_activity open(String square, String total, String firstpay) {
        Intent i = new Intent().putExtra("square", square).putExtra("total", total).putExtra("firstpay", firstpay);
        return Robolectric.buildActivity(tui_calculator_activity.class, i).setup().get();
    }

    private static String text(tui_calculator_activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the picker the calculator just opened with the row showing the label. */
    private static void chosen(tui_calculator_activity a, String label) {
        ResultDalogBeen row = new ResultDalogBeen();
        row.setModle(label);
        // The picker is the activity the calculator last started for a result; its answer goes
        // back under the resultInfo extra with only the label set. If no picker was opened,
        // getNextStartedActivityForResult returns null and this line throws.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("resultInfo", row));
    }

    @Test
    public void newHouseWithCommercialLoanInEqualInstalments() {
        tui_calculator_activity a = open("100", "200", "60");
        ((ToggleButton) a.findViewById(R.id.TogglehouseType)).setChecked(true);
        ((ToggleButton) a.findViewById(R.id.ToggleHKFS)).setChecked(false);
        ((EditText) a.findViewById(R.id.ev_price)).setText("20000");
        a.MetSubmitAction(null);
        // the loan is total - first pay (140 × 10000) at the default 4.9 %, 30 years
        double r = 4.9 / 100 / 12, p = 1400000, pow = Math.pow(1 + r, 360);
        // Equal instalments: p·r·(1+r)^n/((1+r)^n−1) with r = 4.9 %/12 and n = 360, rounded to
        // cents and then to two decimals again before 元 is appended.
        assertEquals(round2(Math.round(p * r * pow / (pow - 1) * 100) / 100.0) + "元", text(a, R.id.tv_yjhk));
        assertEquals("1000.0元", text(a, R.id.tv_yhshui)); // 0.05 % of 20000 × 100
        assertEquals("60000.0元", text(a, R.id.tv_qshui)); // 3 % above 9432 a m²
        assertEquals("6000.0元", text(a, R.id.tv_gongzheng)); // 0.3 %
        assertEquals("500.0元", text(a, R.id.tv_mmshouxu)); // up to 120 m²
    }

    @Test
    public void oneYearTermTakesTheShortTermRateOfTheChosenSchedule() {
        tui_calculator_activity a = open("100", "200", "60");
        a.MetAnjieChange(null);
        chosen(a, "1年(12)期");
        a.MetLiLvChange(null);
        chosen(a, "14年11月22日利率上限（1.1倍）");
        assertEquals("6.16", text(a, R.id.ev_shangyLiLv)); // 1.1 × the 5.6 % base rate
    }

    @Test
    public void secondHandWithProvidentFundLoanInEqualPrincipal() {
        tui_calculator_activity a = open("100", "200", "100");
        ((EditText) a.findViewById(R.id.ev_shangy)).setText("");
        ((EditText) a.findViewById(R.id.ev_gongjj)).setText("100");
        ((EditText) a.findViewById(R.id.ev_gongjjLiLv)).setText("3.25");
        a.MetSubmitAction(null);
        // Equal principal: month one pays 1,000,000/360 ≈ 2777.78 of principal plus a month's
        // interest on the whole 1,000,000 at 3.25 %/12 ≈ 2708.33, about 5486.11 in total.
        double first = 1000000.0 / 360 + 1000000 * (3.25 / 100 / 12);
        ListView months = a.findViewById(R.id.lv_pay_everymonth);
        // One row per month of the default 30-year term.
        assertEquals(360, months.getAdapter().getCount());
        assertEquals("1月," + Math.round(first * 100) / 100.0 + "(元)",
                ((TextView) months.getAdapter().getView(0, null, months).findViewById(R.id.item_text)).getText().toString());
        assertEquals("30000.0元", text(a, R.id.tv_qshui)); // first purchase, 90-144 m²: 1.5 % of 2000000
        assertEquals("5.0元", text(a, R.id.tv_gbshui)); // 工本印花税, one certificate
        assertEquals("0.0元", text(a, R.id.tv_grsdshui)); // only home held the full term
        assertEquals("10000.0元", text(a, R.id.tv_zhongjie)); // 0.5 % commission
    }

    @Test
    public void newHouseAfterSecondHandShowsNoCommission() {
        tui_calculator_activity a = open("100", "200", "100");
        a.MetSubmitAction(null);
        // A second-hand house is run first, so the new-house run that follows shows the commission
        // is recomputed, not left over from the earlier result.
        assertEquals("10000.0元", text(a, R.id.tv_zhongjie));
        ((ToggleButton) a.findViewById(R.id.TogglehouseType)).setChecked(true);
        ((EditText) a.findViewById(R.id.ev_price)).setText("20000");
        a.MetSubmitAction(null);
        assertEquals("0.0元", text(a, R.id.tv_zhongjie)); // no commission on a new house
    }

    @Test
    public void combinedLoanInEqualInstalments() {
        tui_calculator_activity a = open("100", "200", "100");
        ((ToggleButton) a.findViewById(R.id.ToggleHKFS)).setChecked(false);
        ((EditText) a.findViewById(R.id.ev_shangy)).setText("50");
        ((EditText) a.findViewById(R.id.ev_gongjj)).setText("50");
        a.MetSubmitAction(null);
        double rs = 4.9 / 100 / 12, rg = 3.25 / 100 / 12, ps = Math.pow(1 + rs, 360), pg = Math.pow(1 + rg, 360);
        // A combined loan's instalment is the sum of two equal-instalment payments: 500,000
        // commercial at 4.9 % and 500,000 provident fund at 3.25 %.
        double month = 500000 * rs * ps / (ps - 1) + 500000 * rg * pg / (pg - 1);
        assertEquals(round2(Math.round(month * 100) / 100.0) + "元", text(a, R.id.tv_yjhk));
        assertEquals("100.0万元", text(a, R.id.tv_dkze)); // both loans
        // Total interest is the 360 payments minus the 1,000,000 borrowed, shown in units of
        // 10,000 (万元).
        double interest = Math.round((month * 360 - 1000000) * 100) / 100.0;
        assertEquals(round2(interest / 10000) + "万元", text(a, R.id.tv_lixi));
    }

    @Test
    public void clearedLoanIsLeftOutOfTheNextRun() {
        tui_calculator_activity a = open("100", "200", "100");
        ((EditText) a.findViewById(R.id.ev_shangy)).setText("50");
        ((EditText) a.findViewById(R.id.ev_gongjj)).setText("50");
        a.MetSubmitAction(null);
        ((EditText) a.findViewById(R.id.ev_gongjj)).setText("");
        // Clearing the provident field after a run must drop that loan from the next total, which
        // leaves only the 50 commercial.
        a.MetSubmitAction(null);
        assertEquals("50.0万元", text(a, R.id.tv_dkze));
    }

    @Test
    public void missingAreaIsAskedFor() {
        // Square comes in empty and the field is cleared as well, so the missing-area check fires
        // before any computation.
        tui_calculator_activity a = open("", "200", "60");
        ((EditText) a.findViewById(R.id.ev_square)).setText("");
        a.MetSubmitAction(null);
        assertEquals("请填写房屋面积", ShadowToast.getTextOfLatestToast().trim());
    }
}
