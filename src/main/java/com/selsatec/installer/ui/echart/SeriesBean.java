/*
 * Holds one station as a data item of the map's scatter series. The name and value fields
 * (longitude, latitude) label and place the pin, while address, content, id, state and alarm carry
 * station details. getGeoChartOptions fills it through the setters, then attaches a nested
 * ItemStyle for the pin colour and a nested Tooltip whose formatter field holds the finished
 * tooltip text. When Gson serialises the option, each field name becomes a key of the data item.
 */
package com.selsatec.installer.ui.echart;

import java.io.Serializable;
import java.util.Arrays;

public class SeriesBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialised instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -8179648218206808390L;
	/**
	 * 站点名称
	 */
	private String name;
	/**
	 * 站点经纬度坐标 [0]经度; [1]纬度
	 */
	private double[] value;
	/**
	 * 站点地址
	 */
	private String address;
	/**
	 * 站点其它说明
	 */
	private String content;
	/**
	 * 站点Id
	 */
	private String mStationId;

	private int state;	// 站点状态，1为在线，其他为离线
	private int alarm;	// 报警状态，1为报警，其他无报警

	/**
	 * ItemStyle
	 */
	public ItemStyle itemStyle;
	/**
	 * Defaults to grey and fully opaque; getGeoChartOptions always replaces the colour, and
	 * toString reports only the colour.
	 */
	public static class ItemStyle implements Serializable {

		private static final long serialVersionUID = -5964263243429076812L;
		public String color = "#999999";
		public float opacity = 1f;

		@Override
		public String toString() {
			return "itemStyle{" + "color='" + color + '\'' + '}';
		}
	}

	/**
	 * tooltip
	 */
	public Tooltip tooltip;
	/**
	 * Field defaults apply to any tooltip not overwritten; getGeoChartOptions resets
	 * backgroundColor and borderColor and fills formatter for every station.
	 */
	public static class Tooltip implements Serializable {

		private static final long serialVersionUID = -3337300147296829258L;
		public String backgroundColor = "#f4f4f4";
		public String borderColor = "#000099";
		public float opacity = 0.5f;
		public boolean confine = true;
		public String formatter = "";
		/**
		 * Joins name, address and coordinates with a backslash followed by n, not a real line
		 * break. It reads value[0] and value[1], so value must hold at least two entries.
		 */
		public  String formatter(SeriesBean o){
			return o.getName()+"\\n"+o.getAddress()+"\\n["+o.getValue()[0]+","+o.getValue()[1]+"]";
		}

		@Override
		public String toString() {
			return "Tooltip{" +
					"backgroundColor='" + backgroundColor + '\'' +
					", opacity=" + opacity +
					", formatter='" + formatter + '\'' +
					'}';
		}
	}

	public String getAddress() {
		return address;
	}

	public int getAlarm() {
		return alarm;
	}

	public String getContent() {
		return content;
	}

	public ItemStyle getItemStyle() {
		return itemStyle;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}

	public double[] getValue() {
		return value;
	}

	public String getmStationId() {
		return mStationId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setItemStyle(ItemStyle itemStyle) {
		this.itemStyle = itemStyle;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public void setValue(double[] value) {
		this.value = value;
	}

	public void setmStationId(String mStationId) {
		this.mStationId = mStationId;
	}

	/**
	 * The no-argument constructor supports the setter-based filling done in getGeoChartOptions.
	 */
	public SeriesBean(){}

	public SeriesBean(String name, double[] value) {
		super();
		this.name = name;
		this.value = value;
	}

	public SeriesBean(String name, double[] value, String address, String content) {
		this.name = name;
		this.value = value;
		this.address = address;
		this.content = content;
	}

	public SeriesBean(String name, double[] value, String address, String content, String stationId) {
		this.name = name;
		this.value = value;
		this.address = address;
		this.content = content;
		this.mStationId = stationId;
	}

	/**
	 * Alarm stays at its int default of 0, which the map treats as no alarm.
	 */
	public SeriesBean(String name, double[] value, String address, String content, String stationId, int state) {
		this.name = name;
		this.value = value;
		this.address = address;
		this.content = content;
		this.mStationId = stationId;
		this.state = state;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the coordinate values instead of the array's identity.
		return "SeriesBean{" +
				"name='" + name + '\'' +
				", value=" + Arrays.toString(value) +
				", address='" + address + '\'' +
				", content='" + content + '\'' +
				", mStationId='" + mStationId + '\'' +
				", state=" + state +
				", alarm=" + alarm +
				", itemStyle=" + itemStyle +
				", tooltip=" + tooltip +
				'}';
	}
}
