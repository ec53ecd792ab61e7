/*
 * Date and time helpers built on SimpleDateFormat with the default time zone. They cover current
 * and previous-day dates, current time strings, comparison of "HHmm" clock times, durations
 * between two such times that may wrap past midnight, and "MM:SS" or "HH:MM:SS" formatting of
 * second counts. Instance methods are reached through a lazily created singleton; formatDuration
 * is static and used by ReverseChronometer.
 */
package com.tencent.eyem.util;

import android.os.SystemClock;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	private static TimeUtil instance = null;


	public static TimeUtil getInstance() {
		if (null == instance) {
			instance = new TimeUtil();
		}
		return instance;
	}


	public String getCurrentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		return format.format(date);
	}

	public String getYesterdayDate() {
		Calendar c = Calendar.getInstance();
		// Calendar rolls the month and year as needed, so the first day of a month yields the last
		// day of the month before.
		c.add(Calendar.DATE, -1);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(c.getTime());
	}


	/**
	 * 根据给定的YMD返回相应的字符串格式
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public String formatDate(int year, int month, int day) {
		String s = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// java.util.Date's constructor counts the year from 1900 and the month from 0, so callers
		// must pass values in that form.
		Date date = new Date(year, month, day);
		s = format.format(date);
		Log.i("TIMEUTIL", s);
		return s;
	}


	public String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		return format.format(date);
	}

	public String getCurrentHHmm() {
		SimpleDateFormat format = new SimpleDateFormat("HHmm");
		Date date = new Date();
		return format.format(date);
	}

	/**
	 * check if the firstTime is earlier than secondTime, just check hour and minute, not check date.
	 * @param firstTime
	 * @param secondTime
	 * @return
	 */
	public boolean isTimeBefore(String firstTime, String secondTime) {
		boolean b = false;
		// Both arguments must be "HHmm" strings of at least four digits, as getCurrentHHmm
		// produces, or substring throws. Equal times return false: "0830" vs "0900" is true, while
		// "0900" vs "0900" is false.
		int hour1 = Integer.valueOf(firstTime.substring(0, 2));
		int minute1 = Integer.valueOf(firstTime.substring(2, 4));
		int hour2 = Integer.valueOf(secondTime.substring(0, 2));
		int minute2 = Integer.valueOf(secondTime.substring(2, 4));

		if (hour1 > hour2) {
			return false;
		}
		else if (hour1 == hour2){
			if (minute1 < minute2) b = true;
		}
		else {
			b = true;
		}
		return b;
	}

	public long getElapsedMillis() {
		return SystemClock.elapsedRealtime();
	}

    /**
     * Returns "MM:SS", or "HH:MM:SS" from one hour on (at most "99:59:59").
     * @param durationSecs
     * @return
     */
    public static String formatDuration(long durationSecs) {
        String s = "-H-M-S";
        long hour, minute, second;
        if (durationSecs <= 0) {
            s = "00:00";
        }
        else {
            // Examples: 90 s gives 1 minute and the short form "01:30". 3725 s gives 62 minutes,
            // so hour 1, minute 2 and second 3725-3600-120 = 5, which yields "01:02:05". From 100
            // hours (360000 s) on, the result is capped.
            minute = durationSecs / 60;
            if (minute < 60) {
                second = durationSecs % 60;
                s = TimeUtil.pad(minute) + ":" + TimeUtil.pad(second);
            }
            else {
                hour = minute / 60;
                if (hour > 99) {
                    s = "99:59:59";
                }
                else {
                    minute = minute % 60;
                    second = durationSecs - hour * 3600  - minute * 60;
                    s = TimeUtil.pad(hour) + ":" + TimeUtil.pad(minute) + ":" + TimeUtil.pad(second);
                }
            }
        }

        return  s;
    }

    /**
     * Provides '00' for single-digit.
     * @param c
     * @return
     */
    private static String pad(long c) {
        // Only 0 to 9 get a leading zero; negative and larger values are returned as they are.
        if (c >= 0 && c < 10) {
            return "0" + Long.toString(c);
        }
        return c + "";
    }

	public long getDurationSeconds(String startTime, String endTime) {
		long durationSecs = 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date1 = new Date();
		Date date2 = new Date();

		try {
			// When start is not before end, including equal times, end is placed on the following
			// day. So "2300" to "0100" gives 7200 s, and equal times give 86400 s. The fixed day
			// only anchors the two clock times.
			if (isTimeBefore(startTime, endTime)) {
				date1 = dateFormat.parse("20150708" + startTime + "00");
				date2 = dateFormat.parse("20150708" + endTime + "00");
			}
			else {
				date1 = dateFormat.parse("20150708" + startTime + "00");
				date2 = dateFormat.parse("20150709" + endTime + "00");
			}
			long diff = date2.getTime() - date1.getTime();
			durationSecs = diff / 1000;
		} catch (ParseException e) {
			// the parse error is passed on to the caller unchanged
			throw sneakyThrow(e);
		}

		return durationSecs;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
