package cn.telvefen.thirdapp.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {
    private static int shiftedDay(int day, boolean forward) {
        return DateUtils.shiftToWorkday(new GregorianCalendar(2027, Calendar.JANUARY, day), forward).get(Calendar.DAY_OF_YEAR);
    }

    /** A Friday stays put, a Saturday moved forward lands on Monday and a Sunday moved back lands on Friday. */
    @Test
    public void weekendDaysMoveToTheNearestWorkday() {
        assertEquals(1, shiftedDay(1, true));
        assertEquals(4, shiftedDay(2, true));
        assertEquals(1, shiftedDay(3, false));
    }

    /** A comma is no digit of a 15x mobile number. */
    @Test
    public void aCommaInA15NumberIsRefused() {
        assertFalse(DateUtils.isValidMobile("15,12345678"));
        assertTrue(DateUtils.isValidMobile("15812345678"));
    }
}
