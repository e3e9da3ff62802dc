package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;

import com.prinotra.vangfm.util.DateMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The date headers of the news list: today, yesterday, a weekday, or the text as it came.
 */
@RunWith(RobolectricTestRunner.class)
public class DateMethodsTest {

    @Test
    public void dayOfTheWeekNamesTodayYesterdayAndOlderDates() {
        DateMethods dates = new DateMethods(RuntimeEnvironment.getApplication());
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        assertEquals("Hoje", dates.dateToDayOfTheWeek(LocalDate.now().format(format)));
        assertEquals("Ontem", dates.dateToDayOfTheWeek(LocalDate.now().minusDays(1).format(format)));
        assertEquals("Sexta", dates.dateToDayOfTheWeek("14/06/2024"));
        assertEquals("Sábado", dates.dateToDayOfTheWeek("15/06/2024"));
        assertEquals("sem data", dates.dateToDayOfTheWeek("sem data"));
    }
}
