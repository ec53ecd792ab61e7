package com.tencent.eyem.EPP;

import static org.junit.Assert.assertEquals;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.ArrayList;

public class ScreenStatReportTest {

	@Test
	public void reportWithTwoDaysReadsBackEqual() {
		ArrayList<ScreenStat> stats = new ArrayList<ScreenStat>();
		stats.add(new ScreenStat("2015-06-01", 3700L, 58, 11000L));
		stats.add(new ScreenStat("2015-06-02", 1200L, 7, 2400L));
		ScreenStatReport sent = new ScreenStatReport("guid-1", "wx-unionid", stats);
		JceOutputStream os = new JceOutputStream();
		sent.writeTo(os);

		ScreenStatReport read = new ScreenStatReport();
		read.readFrom(new JceInputStream(os.toByteArray()));

		assertEquals(sent, read);
		assertEquals(2, read.getDataList().size());
	}
}
