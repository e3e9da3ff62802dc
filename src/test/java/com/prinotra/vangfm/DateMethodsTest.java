/*
 * Tests the date helpers of DateMethods and the word capitalizing of DescriptionMethods. Each test
 * calls a helper directly with a dd/MM/yyyy string or a Date built from one. The today and
 * yesterday cases build their input from LocalDate.now, so they hold on any day the suite runs.
 */
package com.prinotra.vangfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.DescriptionMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The date rules the news list and the editions rest on. Runs as a Portuguese device, the station's audience: SimpleDateFormat names the months in the
 * default locale, which is en_US under Robolectric otherwise ("14 de June de 2024").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class DateMethodsTest {

    private final DateMethods dates = new DateMethods(RuntimeEnvironment.getApplication());

    @Test
    public void dayOfTheWeekNamesTodayYesterdayAndOlderDates() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        assertEquals("Hoje", dates.dateToDayOfTheWeek(LocalDate.now().format(format)));
        assertEquals("Ontem", dates.dateToDayOfTheWeek(LocalDate.now().minusDays(1).format(format)));
        // 14/06/2024 was a Friday, so a date older than yesterday gets its short weekday name
        // instead of a relative word.
        assertEquals("Sexta", dates.dateToDayOfTheWeek("14/06/2024"));
        // Input that is not a date comes back unchanged.
        assertEquals("sem data", dates.dateToDayOfTheWeek("sem data"));
    }

    @Test
    public void writtenDatesCapitalizeAllButTheLinkingWords() {
        assertEquals("14 de Junho de 2024",
                dates.formatNewScheduleDate(dates.stringToDate("14/06/2024", "dd/MM/yyyy")));
        DescriptionMethods words = new DescriptionMethods(RuntimeEnvironment.getApplication());
        assertEquals("Rosa dos Ventos", words.capitalizeEachWord("ROSA DOS VENTOS"));
        // The leading "de" is capitalized while the inner "DA" and "DO" are lowered, so a linking
        // word's place in the phrase decides its case.
        assertEquals("De Volta da Serra do Mar",
                words.capitalizeEachWord("de volta DA SERRA DO MAR"));
    }

    @Test
    public void aDateThatDoesNotParseBecomesNow() {
        long before = System.currentTimeMillis();
        // The string is yyyy-MM-dd, not the dd/MM/yyyy pattern given, so the parse fails. The
        // result must then fall between the two clock reads taken around the call.
        long parsed = dates.stringToDate("2024-06-14", "dd/MM/yyyy").getTime();
        assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
    }

    @Test
    public void thePdfNameDropsEverySlash() {
        assertEquals("14062024", dates.getPdfJornal("14/06/2024"));
    }
}
