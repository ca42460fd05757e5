/*
 * Builds ECharts option objects for the app's charts: a China map with one pin per station, a
 * single-series line chart, and a fixed list of sample stations. getGeoChartOptions copies each
 * non-null StationBean into a SeriesBean. It then gives each copy a colour chosen from its state
 * and alarm flags and a tooltip text built from its name, address and coordinates. The resulting
 * array becomes the data of a scatter series drawn on the geo component. getLocationListTest
 * returns a list in the form getGeoChartOptions takes, and each builder call returns a new
 * GsonOption with no state shared between calls.
 */
package com.selsatec.installer.ui.echart;

import android.text.TextUtils;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.github.abel533.echarts.Geo;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Roam;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.code.Symbol;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Map;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;

import java.util.ArrayList;
import java.util.List;

public class EchartOptionUtil {

    /**
     * 获得地图option
     */
    public static GsonOption getGeoChartOptions(List<StationBean> beanList) {// 全国地图大数据量
        GsonOption option = new GsonOption();

        // The chart-wide tooltip is switched off so that only the series-level and per-item
        // tooltips configured below can appear.
        option.tooltip().show(false).showContent(false);

        Geo geo = new Geo();
        geo.map("china");
        // Roam.zoom lets the user zoom the map but not pan it.
        geo.roam(Roam.zoom).z(8).zlevel(9).show(true).setZ(8);

        // 地图的标签
        geo.label().setNormal(new Normal().show(true).color("#389dff").textStyle(new TextStyle().color("#666666")));
        // 地图区域样式
        ItemStyle geoItemStyle = new ItemStyle();
        geoItemStyle.normal().borderColor("#009b42").shadowColor("#87CEEB").borderWidth(1).shadowBlur(1).shadowOffsetY(2).shadowOffsetX(0).areaStyle()
                .color("#0d0059");
        geoItemStyle.emphasis().areaStyle().color("#ff8800");

        geo.itemStyle(geoItemStyle);

        option.setGeo(geo);

        Map map = new Map();
        map.setSymbolSize(15);//设置图标大小
        map.setName("TOP-5");
        map.setType(SeriesType.scatter);
        map.coordinateSystem("geo");//指定系列使用的坐标系也可以是'geo'这样系列会绘制于geo坐标系上
        map.setZlevel(200);// 设置z值 越大图层越靠前
        map.symbol(Symbol.pin);//定义图形类型

        map.symbolSize(36);//设置图标大小

        TextStyle textStyleMap = new TextStyle();
        textStyleMap.color("#ff8800");
        textStyleMap.fontSize(2);// 设置字号大小
        map.label().setNormal(new Normal().show(true).textStyle(textStyleMap).formatter("站点:{b}"));
        map.setHoverable(true);// 指示图形是否响应hover等事件

        Tooltip tooltip = map.tooltip();
        // The item trigger shows the tooltip for the hovered pin, and alwaysShowContent keeps it
        // visible after the pointer leaves.
        tooltip.trigger(Trigger.item).showContent(true).padding(5).borderRadius(4).borderColor("#0000ff").backgroundColor("#0000ff").show(true).
                enterable(true).alwaysShowContent(true).position(Position.top);

        TextStyle textStyleTip = tooltip.textStyle();
        textStyleTip.color("#222222");
        // A null list counts as empty, so the result is a map with no pins rather than an
        // exception.
        int size = 0;
        if (beanList != null) {
            size = beanList.size();
        }
        List<SeriesBean> beans = new ArrayList<SeriesBean>();
        for (int i = 0; i < size; i++) {
            StationBean station = beanList.get(i);
            // Null stations are skipped, so beans can end up shorter than the input list.
            if (station != null) {
                String name = station.getStationName();
                String address = station.getStationAddress();
                String content = station.getComment();
                // Longitude comes first because the geo coordinate system reads [x, y] pairs; for
                // example, the sample station 烟台 yields {121.39, 37.52}.
                double[] value = new double[]{station.getLongitude(), station.getLatitude()};

                SeriesBean seriesBean = new SeriesBean();
                seriesBean.setName(name);
                seriesBean.setAddress(address);
                seriesBean.setContent(content);
                seriesBean.setValue(value);
                seriesBean.setmStationId(station.getStationID());
                seriesBean.setState(station.getStationState());
                seriesBean.setAlarm(station.getAlarm());
                beans.add(seriesBean);
            }
        }


        Logger.logError(Logger.getCallerTag(), "-->beans=" + beans.toString());

        //实际数据量
        int count = beans.size();

        // The array length follows the input size, not count, so when null stations were skipped
        // the trailing slots stay null.
        SeriesBean[] seriesBeans = new SeriesBean[size];
        for (int i = 0; i < count; i++) {
            seriesBeans[i] = beans.get(i);
            int state = seriesBeans[i].getState();
            int alarm = seriesBeans[i].getAlarm();

            // Three new style objects are created for each station, so no two data items share a
            // style instance.
            SeriesBean.ItemStyle itemStyleState = new SeriesBean.ItemStyle();
            itemStyleState.color = "#999999";//设置各站点状态图标颜色
            SeriesBean.ItemStyle itemStyleAlarm = new SeriesBean.ItemStyle();
            itemStyleAlarm.color = "#ff4400";//设置各站点状态图标颜色
            SeriesBean.ItemStyle itemStyleIdle = new SeriesBean.ItemStyle();
            itemStyleIdle.color = "#009b42";//设置各站点状态图标颜色

            SeriesBean.ItemStyle itemStyle;
            // State 1 with alarm 1 gives #ff4400, and state 1 with any other alarm gives #009b42.
            // Any state other than 1, including an unset 0, gives #999999 whatever the alarm.
            if(state == 1){
                if(alarm == 1){
                    itemStyle = itemStyleAlarm;
                }else{
                    itemStyle = itemStyleIdle;
                }
            }else{
                itemStyle = itemStyleState;
            }
            seriesBeans[i].setItemStyle(itemStyle);

            SeriesBean.Tooltip tooltipCustom = new SeriesBean.Tooltip();
            tooltipCustom.backgroundColor = "#f4f4f4";
            tooltipCustom.borderColor = "#0000ff";

            String name = seriesBeans[i].getName();
            // A null or empty name or address becomes empty text, so the tooltip never shows the
            // word null.
            if (TextUtils.isEmpty(name)) name = "";
            String address = seriesBeans[i].getAddress();
            if (TextUtils.isEmpty(address)) address = "";
            double[] values = seriesBeans[i].getValue();
            String coordinate = "";
            int len = values == null ? 0 : values.length;
            // Coordinate text needs both entries; for example, {121.39, 37.52} yields
            // "[121.39,37.52]", and the tooltip reads 站点:烟台<br/>地址:山东烟台<br/>坐标:[121.39,37.52].
            if (len >= 2) {
                coordinate = "[" + values[0] + "," + values[1] + "]";
            }
            // The formatter is stored as finished text rather than a template, so each pin carries
            // its own tooltip content.
            tooltipCustom.formatter = "站点:" + name + "<br/>地址:" + address + "<br/>坐标:" + coordinate;
            seriesBeans[i].setTooltip(tooltipCustom);
        }

        Logger.logError(Logger.getCallerTag(), "-->seriesBeans=" + seriesBeans.toString());

        // The styled array becomes the scatter series' data, and then the series is added to the
        // option.
        map.data(seriesBeans);
        option.series(map);

        return option;
    }

    /**
     * 获取折线图option
     */
    public static GsonOption getLineChartOptions(Object[] indicator, Object[] value) {
        // Each entry of value is plotted against the indicator label at the same index; for
        // example, indicator {"一月","二月"} with value {5, 8} plots two points.
        GsonOption option = new GsonOption();
        option.title("折线图");
        // The legend entry and the series name use the same string, which is how ECharts links the
        // legend to the line.
        option.legend("销量");
        Tooltip tooltip = option.tooltip();

        // The axis trigger shows one tooltip for every point at the hovered category.
        tooltip.trigger(Trigger.axis);

        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        Axis<CategoryAxis> category = new CategoryAxis();
        // onZero(false) keeps the x-axis line at the bottom of the grid instead of at y = 0, and
        // boundaryGap(true) centres each point in its category band.
        category.axisLine().onZero(false);
        category.boundaryGap(true);
        category.data(indicator);
        option.xAxis(category);

        Line line = new Line();
        line.smooth(false).name("销量").data(value).itemStyle().normal().lineStyle().shadowColor("rgba(0,0,0,0.4)");

        option.series(line);

        return option;
    }

    /**
     * Returns nine sample stations that carry only a name, latitude, longitude and address. Their
     * id, state and alarm are never set here, so their pin colour depends on what StationBean
     * returns by default.
     */
    public static List<StationBean> getLocationListTest() {
        List<StationBean> stationList = new ArrayList<StationBean>();
        StationBean station = new StationBean();
        station.setStationName("海门");
        station.setLatitude(31.89);
        station.setLongitude(121.15);
        station.setStationAddress("内蒙古海门");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("鄂尔多斯");
        station.setLatitude(39.608266);
        station.setLongitude(109.781327);
        station.setStationAddress("内蒙古鄂尔多斯");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("烟台");
        station.setLatitude(37.52);
        station.setLongitude(121.39);
        station.setStationAddress("山东烟台");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("东莞");
        station.setLatitude(23.04);
        station.setLongitude(113.75);
        station.setStationAddress("广东东莞市");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("广州");
        station.setLatitude(23.16);
        station.setLongitude(113.23);
        station.setStationAddress("广东广州市");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("泸州");
        station.setLatitude(28.91);
        station.setLongitude(105.39);
        station.setStationAddress("四川泸州市");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("海口");
        station.setLatitude(20.02);
        station.setLongitude(110.35);
        station.setStationAddress("海南省海口市");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("长沙");
        station.setLatitude(28.21);
        station.setLongitude(113.0);
        station.setStationAddress("湖南省长沙市");
        stationList.add(station);

        station = new StationBean();
        station.setStationName("重庆");
        station.setLatitude(29.59);
        station.setLongitude(106.54);
        station.setStationAddress("重庆市");
        stationList.add(station);

        return stationList;
    }

}
