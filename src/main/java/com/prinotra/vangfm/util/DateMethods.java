/*
 * Converts between date strings, Date objects and Portuguese display text. dateToDayOfTheWeek
 * labels a dd/MM/yyyy date by how far it lies from the current moment. stringToDate and
 * dateToString convert using a pattern the caller supplies. formatNewScheduleDate builds a "day de
 * Month de year" phrase from the three patterns held by AppDelegate. The conversion methods
 * reassign the shared dateFormat field on every call, and the DescriptionMethods created in the
 * constructor capitalizes the month name.
 */
package com.prinotra.vangfm.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateMethods {

	Context mContext;
	SimpleDateFormat dateFormat;
	AppDelegate appDelegate = AppDelegate.getInstance();
	DescriptionMethods descriptionMethods;

	public DateMethods(Context context){

		mContext = context;
		this.descriptionMethods = new DescriptionMethods(mContext);

	}

	public String dateToDayOfTheWeek(String date) {

		Date dt = null;
		// Starts as the input, so a string that fails to parse, or a date that matches no branch
		// below, is returned unchanged.
		String dayOfTheWeek = date;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		try {
			dt = dateFormat.parse(date);
			Date dtNow = new Date();

			Calendar calNow = Calendar.getInstance();
			Calendar calDate = Calendar.getInstance();
			calNow.setTime(dtNow);
			calDate.setTime(dt);

			long millisNow = calNow.getTimeInMillis(), millisDate = calDate.getTimeInMillis();
			long diff = millisNow - millisDate;

			long seconds = diff / 1000;
			long minutes = seconds / 60;
			long hours = minutes / 60;
			// Counts whole days back, truncated toward zero. Parsing gives midnight, so at 10:00
			// today's date is 10 h back (0, Hoje) and yesterday's is 34 h back (1, Ontem).
			// Tomorrow's is -14 h, which also truncates to 0. Dates two or more days ahead go
			// negative and match no branch.
			long days = hours / 24;

			if (days == 0) {
				dayOfTheWeek = "Hoje";
			}

			if (days == 1) {
				dayOfTheWeek = "Ontem";
			}

			if (days > 1) {

				int day = calDate.get(Calendar.DAY_OF_WEEK);
				switch (day) {

					case Calendar.SUNDAY:
						dayOfTheWeek = "Domingo";
						break;

					case Calendar.MONDAY:
						dayOfTheWeek = "Segunda";
						break;

					case Calendar.TUESDAY:
						dayOfTheWeek = "Terça";
						break;

					case Calendar.WEDNESDAY:
						dayOfTheWeek = "Quarta";
						break;

					case Calendar.THURSDAY:
						dayOfTheWeek = "Quinta";
						break;

					case Calendar.FRIDAY:
						dayOfTheWeek = "Sexta";
						break;

					case Calendar.SATURDAY:
						dayOfTheWeek = "Sábado";
						break;
				}

			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dayOfTheWeek;
	}


	public String getPdfJornal(String date) {
		// The pattern matches a literal "/", so every slash is removed: "14/06/2024" becomes
		// "14062024", the edition's PDF name.
		return date.replaceAll("\\/","");
	}


	public Date stringToDate(String dateStr, String format) {

		Date date;
		try {
			dateFormat = new SimpleDateFormat(format);
			date = dateFormat.parse(dateStr);
		} catch(ParseException e){
			// A parse failure returns the current moment rather than null, so callers cannot tell
			// it apart from a real result.
			date = new java.util.Date();
		}
		return date;
	}


	public String dateToString(Date date, String format) {

		dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}


	public String formatNewScheduleDate(Date date){

		String DayOfTheMonth = dateToString(date, appDelegate.dateFormatDay);
		String Month = dateToString(date, appDelegate.dateFormatMonth);
		String Year = dateToString(date, appDelegate.dateFormatYear);

		return DayOfTheMonth + " de " + descriptionMethods.capitalizeEachWord(Month) + " de " + Year;
	}


}
