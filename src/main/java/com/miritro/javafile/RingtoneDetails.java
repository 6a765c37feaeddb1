/*
 * Plain mutable holder; each row shows the title, and the id goes to that row's buttons.
 */
package com.miritro.javafile;

/**
 * One tone of the list: its raw resource id and its title.
 */
public class RingtoneDetails {

	private int ringtoneid;
	private String title;

	public int getRingtoneid() {
		return ringtoneid;
	}

	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
