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

	/**
	 * Turns a dd/MM/yyyy date into "Hoje", "Ontem" or a weekday name. Input that cannot be parsed
	 * is returned unchanged.
	 */
	public String dateToDayOfTheWeek(String date) {

		Date dt = null;
		String dateNow = date;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		try {
			dt = dateFormat.parse(date);
			Date dtNow = new Date();

			Calendar calO = Calendar.getInstance();
			Calendar calT = Calendar.getInstance();
			calO.setTime(dtNow);
			calT.setTime(dt);

			long one = calO.getTimeInMillis(), two = calT.getTimeInMillis();
			// The parsed date is midnight, while now carries the current time, so days counts
			// whole 24-hour spans. At 15:00, today's date gives 15 h → 0 ("Hoje") and yesterday's
			// gives 39 h → 1 ("Ontem"). A date under 24 hours ahead also gives 0; later dates
			// leave the input unchanged.
			long diff = one - two;

			long seconds = diff / 1000;
			long minutes = seconds / 60;
			long hours = minutes / 60;
			long days = hours / 24;

			if (days == 0) {
				dateNow = "Hoje";
			}

			if (days == 1) {
				dateNow = "Ontem";
			}

			if (days > 1) {

				int day = calT.get(Calendar.DAY_OF_WEEK);
				switch (day) {

					case Calendar.SUNDAY:
						dateNow = "Domingo";
						break;

					case Calendar.MONDAY:
						dateNow = "Segunda";
						break;

					case Calendar.TUESDAY:
						dateNow = "Terça";
						break;

					case Calendar.WEDNESDAY:
						dateNow = "Quarta";
						break;

					case Calendar.THURSDAY:
						dateNow = "Quinta";
						break;

					case Calendar.FRIDAY:
						dateNow = "Sexta";
						break;

					case Calendar.SATURDAY:
						dateNow = "Sábado";
						break;
				}

			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateNow;
	}


	public String getPdfJornal(String url) {
		// The pattern matches a literal "/", so every slash is removed: "a/b.pdf" becomes
		// "ab.pdf".
		return url.replaceAll("\\/","");
	}


	/**
	 * Falls back to the current date and time when dateStr does not match format.
	 */
	public Date stringToDate(String dateStr, String format) {

		Date date;
		try {
			dateFormat = new SimpleDateFormat(format);
			date = dateFormat.parse(dateStr);
		} catch(ParseException e){
			date = new java.util.Date();
		}
		return date;
	}


	public String dateToString(Date date, String format) {

		dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}


	/**
	 * Builds "<day> de <Month> de <year>", with the month passed through capitalizeEachWord.
	 */
	public String formatNewScheduleDate(Date date){

		String DayOfTheMonth = dateToString(date, appDelegate.dateFormatDay);
		String Month = dateToString(date, appDelegate.dateFormatMonth);
		String Year = dateToString(date, appDelegate.dateFormatYear);

		return DayOfTheMonth + " de " + descriptionMethods.capitalizeEachWord(Month) + " de " + Year;
	}


}
