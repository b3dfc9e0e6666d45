// Stand-in for the pickerview library's Type: which fields the time picker asks for.
package com.jzxiang.pickerview.data;

public enum Type {
	YEAR_MONTH_DAY, HOURS_MINS
}
