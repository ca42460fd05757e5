/*
 * Turns server replies into result beans for the installer app: parseResponse takes a command code
 * and either a JSON string or, for code 7008, a raw byte array, and routes it to one private
 * parser. The JSON parsers share a pattern: empty content gives an error bean with result -1112
 * and the localized parse-error text, Gson maps the string to a bean, a Gson failure or null gives
 * the same error bean, and otherwise lists inside the bean are reshaped for the screens. Several
 * parsers also write to the project, station, gateway and subentry tables, and the cabinet parser
 * refills the shared CabinetParser caches, so calling them has effects beyond the returned bean.
 * The binary project parser fills two lists kept on the single ResponseParser instance, which the
 * getters expose and the next 7008 reply clears and refills. Any exception a parser lets escape is
 * printed and turned into a null return.
 */
package com.selsatec.installer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.GroupProjectStationBean;
import com.selsatec.installer.entity.ItemEnergyResourceBeanJson;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.entity.stationconfig.NoteJsonBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.entity.stationconfig.TelecommTelemetryBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.e.base.BaseParser;
import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * Used as one shared instance obtained through getInstance, so dbProjects and uiProjects persist
 * between calls and every caller of the getters sees the same two list objects that
 * parseProjectContent empties and refills.
 */
public class ResponseParser extends BaseParser {

	//单例
	private static ResponseParser instance;

	//集团、子项目   存储到数据库中的数据
	private List<ProjectBean> dbProjects = new ArrayList<>();
	//集团、子项目   界面使用的数据
	private List<ProjectBean> uiProjects = new ArrayList<>();

	/**
	 * Returns the live list, not a copy; it holds one entry per project record of the last
	 * successful 7008 reply, with uIds prefixed "group" or "project", and is emptied in place at
	 * the start of the next binary parse.
	 */
	public List<ProjectBean> getUiProjects() {
		return uiProjects;
	}

	//集团、子项目  存储到数据库的数据    不带子项目的子对象列表
	public List<ProjectBean> getDbProjects() {
		// Same list object that parseProjectContent returns, so a caller that kept the 7008 result
		// of parseResponse and one that calls this getter observe the same contents.
		return dbProjects;
	}

	/**
	 * Creates the instance lazily; the second null test inside the class lock stops two threads
	 * that both saw null from each constructing a parser.
	 */
	public static ResponseParser getInstance() {
		if (instance == null) {
			synchronized (ResponseParser.class) {
				if (instance == null) {
					instance = new ResponseParser();
				}
			}
		}
		return instance;
	}

	/**
	 * 清理 集团、子项目，释放资源
	 */
	private void clearProjects() {
		// Clears in place instead of assigning new lists, which keeps references obtained earlier
		// from the getters pointing at the lists that will be refilled.
		if (dbProjects != null && dbProjects.size() > 0) {
			dbProjects.clear();
		}
		if (uiProjects != null && uiProjects.size() > 0) {
			uiProjects.clear();
		}
	}


	/**
	 * @param context     上下文参数
	 * @param commandType 请求类型
	 * @param data        二进制数据
	 * @param content     返回数据内容
	 * @return 返回请求解析的数据对象   数据
	 */
	@SuppressWarnings("UnusedReturnValue")
	public Object parseResponse(Context context, int commandType, byte[] data, String content) {
		// Wraps the whole dispatch, so an exception thrown inside a parser, for example a
		// BufferUnderflowException from a truncated binary reply or an error raised by a database
		// helper, is printed and the caller receives null instead of a bean.
		try {
			Object response;
			// These six codes get the generic ResultJsonBean from parseResult and return at once;
			// the outcome is the same as falling to the default branch of the switch below.
			if (commandType == 1201 ||
					commandType == 1202 ||
					commandType == 1295 ||
					commandType == 1296 ||
					commandType == 2043 ||
					commandType == 2044) {
				response = parseResult(context, commandType, content);
				return response;
			} else {
				// Every branch except 7008 reads the JSON string content and ignores data; 7008
				// reads only data, so callers must fill the argument that matches the code they
				// send.
				switch (commandType) {
					case 7008: {
						// Returns the dbProjects list itself rather than a bean with a result
						// field, so a caller of this code checks a list, not result -1112.
						response = parseProjectContent(context, data);
						break;
					}
					case 2008: {
						// parseProject is reached only from this branch, so its internal
						// commandType == 2008 test is always true and the project table is always
						// cleared before the reply is saved.
						response = parseProject(context, commandType, content);
						break;
					}
					case 1400: {
						//获取集团子项目的站点树列表
						response = parseGroupProjectStation(context, commandType, content);
						break;
					}
					case 2010: {
						// Unlike 2008, saves projects without clearing the project table first,
						// and replaces the station table only when the reply carried stations
						// under its projects.
						response = parseProjectSave(context, commandType, content);
						break;
					}
					case 2119: {
						//获取子项目的能源分项资源
						response = parseItemEnergyResource(context, commandType, content);
						break;
					}
					case 2049: {
						//查询子项目户号信息
						response = parseSubentryUser(context, commandType, content);
						break;
					}
					case 2023: {
						//查询子项目设备信息
						response = parseSubentryDevice(context, commandType, content);
						break;
					}
					case 1403: {
						//电表列表
						response = parseElectric(context, commandType, content);
						break;
					}
					case 1401: {
						//查询-网关列表-这个网关列表数据也要存储到数据库中
						response = parseGateway(context, commandType, content);
						break;
					}
					// 1121 (the station's cabinets) replies with the same list as 1402.
					case 1121:
					case 1402: {
						//配置柜列表信息
						response = parseCabinet(context, commandType, content);
						break;
					}
					// Returns the threshold reply as Gson built it; code 2108 below reads the same
					// ThresholdBean type but also builds three display rows from it, and 1217
					// builds the yc and yx lists.
					case 1216: {
						response = parseThresholdSimple(context, commandType, content);
						break;
					}
					case 2108: {
						response = parseThreshold(context, commandType, content);
						break;
					}
					case 1217: {
						response = parseThresholdList(context, commandType, content);
						break;
					}
					// Both menu codes produce a MenuBean whose flattened tree list is built by
					// parseMenu.
					case 1316:
					case 1318: {
						//菜单
						response = parseMenu(context, commandType, content);
						break;
					}
					case 1222: {
						//获取配置
						response = parseModuleConfig(context, commandType, content);
						break;
					}
					case 2127: {
						response = parseNote(context, commandType, content);
						break;
					}
					case 1232: {
						//获取所有的开关厂家
						response = parseManufacturer(context, commandType, content);
						break;
					}
					case 2063: {
						//获取开关厂家型号
						response = parseManufacturerModel(context, commandType, content);
						break;
					}
					case 2019: {
						//查询户号信息
						response = parseUser(context, commandType, content);
						break;
					}
					case 2133: {
						//获取版本更新
						response = parseVersion(context, commandType, content);
						break;
					}
					case 1312: {
						//遥测遥信
						response = parseTelecommTelemetry(context, commandType, content);
						break;
					}
					// These codes need only a result code and description; listing them here gives
					// exactly what the default branch would give, so removing a code from this
					// list changes nothing.
					case 1218:
					case 1275:
					case 1308:
					case 1317:
					case 1319:
					case 2003:
					case 2011:
					case 2012:
					case 2014:
					case 2017:
					case 2018:
					case 2020:
					case 2021:
					case 2022:
					case 2029:
					case 2046:
					case 2050:
					case 2051:
					case 2052: {
						response = parseResult(context, commandType, content);
						break;
					}
					// Any code not matched above, unknown ones included, is still parsed as a
					// generic ResultJsonBean rather than rejected.
					default: {
						response = parseResult(context, commandType, content);
						break;
					}
				}
			}
			// For 7008 this is a List of ProjectBean; for the other codes it is a bean whose type
			// depends on the branch taken.
			return response;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取版本更新
	 *
	 * @param context     上下文界面
	 * @param commandType 请求类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseVersion(Context context, int commandType, String content) {

		// Empty content returns the error bean without calling Gson. Content that is not empty but
		// holds only whitespace still reaches Gson, which yields null for an empty document; that
		// null and any parse exception both become the same -1112 bean below, so callers only need
		// to test result.
		if (TextUtils.isEmpty(content) || (context == null)) {
			VersionBean bean = new VersionBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		VersionBean resultBean;
		try {
			resultBean = gson.fromJson(content, VersionBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		// Covers both malformed JSON, whose exception was caught above, and a null return from
		// Gson.
		if (resultBean == null) {
			resultBean = new VersionBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		}
		return resultBean;
	}

	/**
	 * 解析用户列表
	 *
	 * @param context     上下文界面
	 * @param commandType 请求类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseUser(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			UserBean bean = new UserBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		UserBean resultBean;
		try {
			resultBean = gson.fromJson(content, UserBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new UserBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Copies data into mList; each non-null user first has its administration authority
			// overwritten with getAdministrationAuthorityGradually. Null entries are still
			// appended because the add sits outside the null test, so data of [u1, null] yields an
			// mList of size 2 with null at index 1.
			List<UserBean> listUser = new ArrayList<>();
			List<UserBean> listUserBean = resultBean.data;
			int countBeans = 0;
			if (listUserBean != null) {
				countBeans = listUserBean.size();
			}
			if (countBeans > 0) {
				for (UserBean userBean : listUserBean) {
					if (userBean != null) {
						int testAuth = userBean.getAdministrationAuthorityGradually();
						userBean.setAdministrationAuthority(testAuth);
					}
					listUser.add(userBean);
				}
			}
			// Set even when data is null or empty, so on a parsed reply mList is an empty list
			// rather than left unset.
			resultBean.setmList(listUser);
		}
		return resultBean;
	}

	/**
	 * 解析阈值返回的结果
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseThresholdSimple(Context context, int commandType, String content) {

		// Returns the parsed bean without further work; unlike parseThreshold it builds no rows
		// and does not set mListElectricPrice.
		if (TextUtils.isEmpty(content) || (context == null)) {
			ThresholdBean bean = new ThresholdBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ThresholdBean resultBean;
		try {
			resultBean = gson.fromJson(content, ThresholdBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ThresholdBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		}
		return resultBean;
	}

	/**
	 * 解析通用结果
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseResult(Context context, int commandType, String content) {

		// Shared by many codes; the returned ResultJsonBean carries only what Gson maps from the
		// reply, and nothing is written to any table.
		if (TextUtils.isEmpty(content) || (context == null)) {
			ResultJsonBean bean = new ResultJsonBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ResultJsonBean resultBean;
		try {
			resultBean = gson.fromJson(content, ResultJsonBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ResultJsonBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		}
		return resultBean;
	}

	/**
	 * 解析项目，保存到数据库中
	 *
	 * @param context     上下文界面
	 * @param commandType 请求类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseProject(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ProjectBeanJson resultBean = new ProjectBeanJson();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
			return resultBean;
		}
		Gson gson = new Gson();
		ProjectBeanJson resultBean;
		try {
			resultBean = gson.fromJson(content, ProjectBeanJson.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ProjectBeanJson();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Rewrites uId on each non-null project in place: node 2 marks a group, any other node
			// a project. For projectID "15", node 2 gives "group15" and node 0 gives "project15",
			// so a group and a project sharing an id get different uIds.
			List<ProjectBean> projectBeanList = resultBean.data;
			int count = 0;
			if (projectBeanList != null) {
				count = projectBeanList.size();
			}
			if (count > 0) {
				for (ProjectBean projectBean : projectBeanList) {
					if (projectBean != null) {
						String beanTemp = projectBean.getProjectID();
						if (projectBean.getNode() == 2) {
							//集团
							projectBean.setuId("group" + beanTemp);
						} else {
							//子项目
							projectBean.setuId("project" + beanTemp);
						}
					}
				}
			}
			if (commandType == 2008) {
				//先清理数据库中的项目
				long clearResult = ProjectDbHelper.getInstance(context).clearAll();
				Logger.logInfo(Logger.getCallerTag(), "---------保存用户信息返回的结果-----lon=--删除结果l=" + clearResult);
			}
			// Saves resultBean.data itself with the uIds just set; the caller receives that same
			// list inside the returned bean.
			long saveResult = ProjectDbHelper.getInstance(context).saveAll(projectBeanList);
			Logger.logInfo(Logger.getCallerTag(), "---------保存用户信息返回的结果-----lon=" + saveResult);
		}
		return resultBean;
	}

	/**
	 * 解析保存-项目，同时保存子项目下的站点
	 *
	 * @param context     上下文界面
	 * @param commandType 请求类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseProjectSave(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ProjectBeanJson resultBean = new ProjectBeanJson();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
			return resultBean;
		}
		Gson gson = new Gson();
		ProjectBeanJson resultBean;
		try {
			resultBean = gson.fromJson(content, ProjectBeanJson.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ProjectBeanJson();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Collects the station lists of every non-group project into one list while rewriting
			// uIds as parseProject does; entries with node 2 contribute no stations even if they
			// carry some.
			List<ProjectBean> projectBeanList = resultBean.data;
			List<StationBean> stationBeanList;
			List<StationBean> stationBeanListTemp = new ArrayList<>();
			int count = 0;
			if (projectBeanList != null) {
				count = projectBeanList.size();
			}
			if (count > 0) {
				for (ProjectBean projectBean : projectBeanList) {
					if (projectBean != null) {
						String beanTemp = projectBean.getProjectID();
						int node = projectBean.getNode();
						if (node == 2) {
							//集团
							projectBean.setuId("group" + beanTemp);
						} else {
							//子项目
							projectBean.setuId("project" + beanTemp);
							stationBeanList = projectBean.getStationBeanList();
							if (stationBeanList != null) {
								stationBeanListTemp.addAll(stationBeanList);
							}
						}
					}
				}
			}
			// No clearAll runs before this saveAll, unlike in parseProject and
			// parseGroupProjectStation.
			long saveResult = ProjectDbHelper.getInstance(context).saveAll(projectBeanList);
			Logger.logInfo(Logger.getCallerTag(), "---------保存用户信息返回的结果-----lon=" + saveResult);
			// The station table is deleted and refilled only when at least one station was found;
			// a reply whose projects carry no stations leaves the stored stations untouched.
			if (stationBeanListTemp.size() > 0) {
				//先清理数据库中的表
				StationManager.getInstance(context).deleteAllStations();
				StationManager.getInstance(context).saveStations(stationBeanListTemp);
			}
		}
		return resultBean;
	}

	/**
	 * 解析NoteJsonBean数据
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseNote(Context context, int commandType, String content) {

		// Parse only: the NoteJsonBean is returned as Gson built it, with the standard -1112 error
		// bean on failure.
		if (TextUtils.isEmpty(content) || (context == null)) {
			NoteJsonBean bean = new NoteJsonBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		NoteJsonBean resultBean;
		try {
			resultBean = gson.fromJson(content, NoteJsonBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new NoteJsonBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		}
		return resultBean;
	}

	/**
	 * 解析-模块配置
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private ModuleConfigBean parseModuleConfig(Context context, int commandType, String content) {

		// Declared to return ModuleConfigBean rather than Object; otherwise it follows the same
		// parse-or-error pattern with no post-processing.
		if (TextUtils.isEmpty(content) || (context == null)) {
			ModuleConfigBean bean = new ModuleConfigBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ModuleConfigBean resultBean;
		try {
			resultBean = gson.fromJson(content, ModuleConfigBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ModuleConfigBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		}
		return resultBean;
	}

	/**
	 * 获取开关厂家列表
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseManufacturer(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ManufacturerBean bean = new ManufacturerBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ManufacturerBean resultBean;
		try {
			resultBean = gson.fromJson(content, ManufacturerBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ManufacturerBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Rebuilds each non-null manufacturer with its position in data as the first argument
			// and id and name each passed twice. Positions count null entries too, so data of [A,
			// null, B] gives entries numbered 0 and 2, and mList holds 2 items.
			List<ManufacturerBean> listManufacturer = resultBean.data;
			List<ManufacturerBean> listTemp = new ArrayList<>();
			int count = 0;
			if (listManufacturer != null) {
				count = listManufacturer.size();
			}
			for (int i = 0; i < count; i++) {
				ManufacturerBean manufacturer = listManufacturer.get(i);
				if (manufacturer != null) {
					String manufacturerId = manufacturer.getManufacturerId();
					String manufacturerName = manufacturer.getManufacturerName();
					listTemp.add(new ManufacturerBean(i, manufacturerId, manufacturerName, manufacturerId, manufacturerName));
				}
			}
			// Set even when data is null, which leaves an empty list.
			resultBean.setmList(listTemp);
		}
		return resultBean;
	}

	/**
	 * 获取开关厂家型号列表
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseManufacturerModel(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ManufacturerBean bean = new ManufacturerBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ManufacturerBean resultBean;
		try {
			resultBean = gson.fromJson(content, ManufacturerBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ManufacturerBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Same rebuild as parseManufacturer, but the second field is the model string from
			// getModle and device type, status and description are carried over; the position
			// index again counts nulls, so numbering can have gaps.
			List<ManufacturerBean> listModel = resultBean.data;
			List<ManufacturerBean> listTemp = new ArrayList<>();
			int count = 0;
			if (listModel != null) {
				count = listModel.size();
			}
			for (int i = 0; i < count; i++) {
				ManufacturerBean model = listModel.get(i);
				if (model != null) {
					String manufacturerId = model.getManufacturerId();
					String modle = model.getModle();
					listTemp.add(new ManufacturerBean(i, manufacturerId, modle, model.getDeviceType(), model.getStatus(), model.getDescription()));
				}
			}
			resultBean.setmList(listTemp);
		}
		return resultBean;
	}

	/**
	 * 获取菜单
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseMenu(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			MenuBean bean = new MenuBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		MenuBean resultBean;
		try {
			resultBean = gson.fromJson(content, MenuBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new MenuBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//获取树形菜单
			List<MenuBeanTreeSuper> listTree = new ArrayList<>();
			// Flattens the three-level menu (root, second, third) into one list in depth-first
			// order: each root is followed by its children and each child by its grandchildren, at
			// levels 0, 1 and 2. Roots A (child A1 with grandchild A1a) and B give [A, A1, A1a,
			// B]. A null node is skipped together with everything under it.
			List<MenuBean> roots = resultBean.root;
			int countRoot = 0;
			if (roots != null) {
				countRoot = roots.size();
			}
			if (countRoot > 0) {
				for (MenuBean rootBean : roots) {
					if (rootBean != null) {
						long code0 = rootBean.parent;
						long code1 = rootBean.code;
						// The long parent and code become decimal strings by concatenation, so
						// parent 0 and code 12 give "0" and "12", passed alongside the original
						// long values.
						String scode0 = code0 + "";
						String scode1 = code1 + "";
						//大类
						MenuBeanTree bean0 = new MenuBeanTree(scode0, scode1, 0, code0, code1, rootBean.name, rootBean.nickName, rootBean.enable);
						MenuBeanTreeSuper superTree0 = new MenuBeanTreeSuper(scode0, scode1, bean0);
						// 默认是展开的
						superTree0.setExpand(true);
						listTree.add(superTree0);
						List<MenuBean.Child> listChild = rootBean.second;
						int countChild = 0;
						if (listChild != null) {
							countChild = listChild.size();
						}
						if (countChild > 0) {
							for (MenuBean.Child valueChild : listChild) {
								if (valueChild != null) {
									long parentChild = valueChild.parent;
									long codeChild = valueChild.code;
									String parentStr = parentChild + "";
									String codeStr = codeChild + "";
									//第二层  子类
									MenuBeanTree bean1 = new MenuBeanTree(parentStr, codeStr, 1, parentChild, codeChild, valueChild.name, valueChild.nickName, valueChild.enable);
									MenuBeanTreeSuper superTree1 = new MenuBeanTreeSuper(parentStr, codeStr, bean1);
									// Every node at every level starts expanded, not only roots.
									superTree1.setExpand(true);
									listTree.add(superTree1);
									List<MenuBean.Child.Grandson> listGrandson = valueChild.third;
									int countGrandson = 0;
									if (listGrandson != null) {
										countGrandson = listGrandson.size();
									}
									if (countGrandson > 0) {
										for (MenuBean.Child.Grandson valueGrandson : listGrandson) {
											if (valueGrandson != null) {
												//最后一级
												long parentGrandson = valueGrandson.parent;
												long codeGrandson = valueGrandson.code;
												String parentStrC = parentGrandson + "";
												String codeStrC = codeGrandson + "";
												MenuBeanTree bean2 = new MenuBeanTree(parentStrC, codeStrC, 2, parentGrandson, codeGrandson, valueGrandson.name, valueGrandson.nickName, valueGrandson.enable);
												MenuBeanTreeSuper superTree2 = new MenuBeanTreeSuper(parentStrC, codeStrC, bean2);
												superTree2.setExpand(true);
												listTree.add(superTree2);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Set on every parsed reply, so an empty or missing root list gives an empty tree list
			// rather than null.
			resultBean.setmListTreeSuper(listTree);
		}
		return resultBean;
	}

	/**
	 * 解析集团、子项目、站点树
	 */
	private Object parseGroupProjectStation(Context context, int commandType, String content) {
		if (TextUtils.isEmpty(content) || (context == null)) {
			GroupProjectStationBean outBean = new GroupProjectStationBean();
			outBean.result = -1112;
			outBean.desc = context.getString(R.string.error_in_parsing_data);
			return outBean;
		}
		Gson gson = new Gson();
		GroupProjectStationBean outBean;
		try {
			outBean = gson.fromJson(content, GroupProjectStationBean.class);
		} catch (Exception e) {
			outBean = null;
			e.printStackTrace();
		}
		if (outBean == null) {
			outBean = new GroupProjectStationBean();
			outBean.result = -1112;
			outBean.desc = context.getString(R.string.error_in_parsing_data);
			return outBean;
		}
		// Content that failed to parse has returned above, so the project table is cleared only
		// for a parsed reply.
		if (outBean != null) {
			//先清理集团子项目列表
			ProjectDbHelper.getInstance(context).clearAll();
			//界面显示的站点列表
			List<StationBean> stationBeanListTemp = new ArrayList<>();
			//所有的站点列表
			List<StationBean> stationBeanListAll = new ArrayList<>();
			//子项目的列表--共用
			List<ProjectBean> listChild = new ArrayList<>();
			//集团子项目列表
			List<ProjectBean> rprojects = outBean.group;
			// The project table has already been emptied above, before any group is examined, so a
			// parsed reply with a null or empty group list leaves no projects stored while the
			// station table stays untouched.
			int countGroup = 0;
			if (rprojects != null) {
				countGroup = rprojects.size();
			}
			if (countGroup > 0) {
				// For each non-null group: node becomes 2, uId "group" plus itemId, projectID and
				// groupID both become itemId, and its project list is attached as the sub-project
				// list. Each child gets node 0, uId "project" plus its itemId, the group's id as
				// groupID and a back-reference to the group; group "3" with child "8" gives the
				// child uId "project8" and groupID "3".
				for (ProjectBean root : rprojects) {
					if (root != null) {
						List<ProjectBean> listSub = root.project;
						//集团类型的数据
						root.setNode(2);
						String groupID = root.itemId;
						//修改Uid
						root.setUId("group" + groupID);
						root.setProjectID(groupID);
						root.setGroupID(groupID);
						int countSub = 0;
						if (listSub != null) {
							countSub = listSub.size();
						}
						String groupName = root.getProjectName();
						root.setSubProjectBeanList(listSub);
						if (countSub > 0) {
							List<StationBean> stationBeanListChild;
							for (ProjectBean valueChild : listSub) {
								if (valueChild != null) {
									String projectName = valueChild.getProjectName();
									//子项目类型的数据
									valueChild.setNode(0);
									String projectID = valueChild.itemId;
									valueChild.setUId("project" + projectID);
									valueChild.setProjectID(projectID);
									valueChild.setGroupID(groupID);
									stationBeanListChild = valueChild.getStationBeanList();
									valueChild.setmGroupProjectBean(root);
									valueChild.setStationBeanList(stationBeanListChild);
									//获取每条子项目下面的站点列表，保存到另外一个列表中
									if (UserSession.getInstance().getAuthority() != 6) {
										// When authority is not 6, every station of the child goes
										// into the full list, but only its first station, if
										// non-null, goes into the display list, after being tagged
										// with group and project names, language -1 and a
										// reference to the child. A project with 3 stations adds 3
										// to the full list and 1 to the display list. With
										// authority 6, all stations go into both lists unchanged.
										int sizeStation = 0;
										//--所有的数据都保存到列表中
										if (stationBeanListChild != null) {
											sizeStation = stationBeanListChild.size();
										}
										if (sizeStation > 0) {
											stationBeanListAll.addAll(stationBeanListChild);
											StationBean firstStation = stationBeanListChild.get(0);
											if (firstStation != null) {
												firstStation.setGroupName(groupName);
												firstStation.setProjectName(projectName);
												firstStation.setLanguage(-1);
												firstStation.setmProjectBean(valueChild);
												//--只是保存列表中的第一条数据
												stationBeanListTemp.add(firstStation);
											}
										}
									} else if (stationBeanListChild != null) {
										//获取每条子项目下面的站点列表
										stationBeanListTemp.addAll(stationBeanListChild);
										//--所有的数据都保存到列表中
										stationBeanListAll.addAll(stationBeanListChild);
									}
								}
							}
							// The children of each group are saved while the loop runs; the groups
							// themselves are saved once after the loop, when every group already
							// has node, uId and ids set.
							ProjectDbHelper.getInstance(context).saveAll(listSub);
							//获取子项目的列表
							listChild.addAll(listSub);
						}
					}
				}
				//保存所有的集团到数据库中
				ProjectDbHelper.getInstance(context).saveAll(rprojects);
				// The parsed group list itself, now carrying node, uId and sub-project lists.
				outBean.mGroupBeanList = rprojects;
				//第一个集团的地址
				int countGroupBean = 0;
				if (rprojects != null) {
					countGroupBean = rprojects.size();
				}
				// The default group address comes only from the first group and becomes "" when
				// that group has no address; a null first group leaves mDefaultFirstGroupAddress
				// as Gson left it.
				if (countGroupBean > 0) {
					ProjectBean beanRoot = rprojects.get(0);
					if (beanRoot != null) {
						//获取过来的地址
						String addressTemp0 = beanRoot.getAddress();
						outBean.mDefaultFirstGroupAddress = TextUtils.isEmpty(addressTemp0) ? "" : addressTemp0;
					}
				}
				//获取到子项目的列表
				outBean.mProjectBeanList = listChild;
				//保存界面显示的站点列表
				outBean.mStationBeanList = stationBeanListTemp;
				// The default position starts at the first display station. If its latitude or
				// longitude is 0, the first display station with both values non-zero is taken
				// instead; with none, the first stays. Display stations S1 at (0, 0) and S2 at
				// (116.3, 39.9) pick S2.
				if (stationBeanListAll.size() > 0) {
					int countStationDefault0 = stationBeanListTemp.size();
					StationBean stationDefaultMode = stationBeanListTemp.get(0);
					//经度
					double longitude = stationDefaultMode == null ? 0 : stationDefaultMode.getLongitude();
					//纬度
					double latitude = stationDefaultMode == null ? 0 : stationDefaultMode.getLatitude();
					if ((latitude == 0) || longitude == 0) {
						//查找第一个有位置信息的站点
						for (int i = 0; i < countStationDefault0; i++) {
							StationBean stationTempItem = stationBeanListTemp.get(i);
							double longitude0 = 0;
							double latitude0 = 0;
							if (stationTempItem != null) {
								longitude0 = stationTempItem.getLongitude();
								latitude0 = stationTempItem.getLatitude();
							}
							if (latitude0 != 0 && longitude0 != 0) {
								stationDefaultMode = stationTempItem;
								break;
							}
						}
					}
					// Coordinates are copied only when a non-null station was chosen; otherwise
					// both default fields keep their parsed values.
					if (stationDefaultMode != null) {
						outBean.mDefaultFirstStationLongitude = stationDefaultMode.getLongitude();
						outBean.mDefaultFirstStationLatitude = stationDefaultMode.getLatitude();
					}
					// Only for authority 6, the chosen station becomes the session station, and
					// only if none is selected yet, so an earlier choice survives a reload. After
					// that the station table is cleared and refilled with the full list, which
					// happens only when at least one station was collected.
					if (UserSession.getInstance().getAuthority() == 6) {
						StationBean choiceTemp = StationSession.getInstance().getStation();
						if (choiceTemp == null) {
							StationSession.getInstance().saveStation(stationDefaultMode);
						}
					}
					//先清理站点表格
					StationManager.getInstance(context).clearStationTable();
					//保存所有的站点
					StationManager.getInstance(context).saveStations(stationBeanListAll);
				}
			}
		}
		return outBean;
	}

	/**
	 * 解析子项目的能源分项资源
	 */
	private ItemEnergyResourceBeanJson parseItemEnergyResource(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ItemEnergyResourceBeanJson outBean = new ItemEnergyResourceBeanJson();
			outBean.result = -1112;
			outBean.desc = context.getString(R.string.error_in_parsing_data);
			return outBean;
		}
		Gson gson = new Gson();
		ItemEnergyResourceBeanJson outBean;
		try {
			outBean = gson.fromJson(content, ItemEnergyResourceBeanJson.class);
		} catch (Exception e) {
			outBean = null;
			e.printStackTrace();
		}
		if (outBean == null) {
			outBean = new ItemEnergyResourceBeanJson();
			outBean.result = -1112;
			outBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			// Each non-null item gets uId "itemenergy" plus its item id, so item 7 gives
			// "itemenergy7", and both itemType and cType are set from the reply's userData; the
			// list is then handed to SubentryNameManager on every parsed reply.
			List<SubentryNameBean> listItem = outBean.data;
			int count = 0;
			if (listItem != null) {
				count = listItem.size();
			}
			if (count > 0) {
				for (SubentryNameBean subentryNameBean : listItem) {
					if (subentryNameBean != null) {
						String itemUid = String.valueOf(subentryNameBean.getItemId());
						subentryNameBean.setUid("itemenergy" + itemUid);
						subentryNameBean.setItemType(outBean.userData);
						subentryNameBean.setcType(outBean.userData);
					}
				}
			}
			//保存子项目的资源   表里面
			SubentryNameManager.getInstance(context).saveSubentryNames(listItem);
		}

		return outBean;
	}

	/**
	 * 解析集团、子项目   存储到数据库中的数据
	 *
	 * @param context 上下文
	 * @param data    二进制数据
	 * @return 解析结果
	 */
	private Object parseProjectContent(Context context, byte[] data) {
		// Returns null without reading anything when context is null, and returns the current
		// dbProjects unchanged, without clearing, when data is null.
		if (context == null) {
			return null;
		}
		if (null == data) {
			return dbProjects;
		}
		// Logs the whole reply as a list of byte values before parsing.
		Logger.logDebug("ProjectContentResult=", Arrays.toString(data));

		// Copies the bytes into a heap IoBuffer and flips it so reads start at position 0; the
		// getInt calls use the buffer's default big-endian order.
		IoBuffer buffer = IoBuffer.allocate(data.length, false);
		buffer.put(data);
		buffer.flip();
		// Layout read below: response code (int), one skipped int, record count (int), then per
		// record projectId, projectName, address and stationId as strings, node as an int, then
		// groupId, efficiencyStartTime and efficiencyEndTime as strings, each read by
		// ResourceUtils.readString. The reads must keep this order; one field out of place shifts
		// every later value.
		int responseCode = buffer.getInt();
		//第一步：清理集团子项目列表
		clearProjects();
		// The lists were emptied just above, before the code is checked, so a non-zero response
		// code returns an empty dbProjects and leaves uiProjects empty as well, without touching
		// the database.
		if (responseCode == 0) {
			//跳过一个整型字段
			buffer.getInt();
			int subCount = buffer.getInt();
			Logger.logError(Logger.getCallerTag(), "--集团项目-->projectCount=" + subCount);
			// A count of 0 deletes stored groups, projects and stations and returns the empty
			// list; a negative count skips the loop and also returns an empty list but deletes
			// nothing.
			if (subCount == 0) {
				//删除集团子项目
				long delGCount = ProjectDbHelper.getInstance(context).deleteByTypeTwo();
				Logger.logError(Logger.getCallerTag(), "--删除集团项目个数-->delGCount=" + delGCount);
				//删除子项目
				long delPCount = ProjectDbHelper.getInstance(context).deleteByTypeZero();
				Logger.logError(Logger.getCallerTag(), "--删除子项目个数-->delPCount=" + delPCount);
				//删除站点
				long delSCount = StationManager.getInstance(context).deleteAllStations();
				Logger.logError(Logger.getCallerTag(), "--删除站点的个数-->delSCount=" + delSCount);
			}
			if (subCount == 0) {
				return dbProjects;
			}

			// Only the in-memory lists are filled for each record; nothing is written to the
			// database on this path.
			for (int i = 0; i < subCount; i++) {
				String projectId = ResourceUtils.getInstance(context).readString(buffer);
				String projectName = ResourceUtils.getInstance(context).readString(buffer);
				String address = ResourceUtils.getInstance(context).readString(buffer);
				String stationId = ResourceUtils.getInstance(context).readString(buffer);
				int node = buffer.getInt();
				String groupId = ResourceUtils.getInstance(context).readString(buffer);
				String efficiencyStartTime = ResourceUtils.getInstance(context).readString(buffer);
				String efficiencyEndTime = ResourceUtils.getInstance(context).readString(buffer);
				//置为无效数据--站点集合无效
				ProjectBean projectDBBean = new ProjectBean(projectId, projectName, address, stationId, node, groupId, efficiencyStartTime, efficiencyEndTime, -1, null);
				// The stored copy keeps the record fields in read order, with -1 and no station
				// list.
				dbProjects.add(projectDBBean);
				Logger.logInfo(Logger.getCallerTag(), "-->打印数据库集团项目的个数-->projectDBBean=" + projectDBBean.toString());
				String uId;
				// Node 2 gives the "group" prefix and any other node "project", the same rule the
				// JSON parsers use; projectId "9" with node 0 gives "project9".
				if (node != 2) {
					//不是集团，子项目
					uId = "project" + projectId;
				} else {
					//集团
					uId = "group" + projectId;
				}
				// The UI copy takes the uId first and the fields in a different order from the
				// stored copy, plus an empty string, -1, the current time from
				// DateUtils.nowDateTime and two zeros; both copies of one record sit at the same
				// index of their lists.
				ProjectBean projectUIBean = new ProjectBean(uId, address, stationId, projectId, projectName, groupId, node, efficiencyStartTime, efficiencyEndTime, "", -1, DateUtils.nowDateTime(), 0, 0);
				uiProjects.add(projectUIBean);
			}
		}

		return dbProjects;
	}

	/**
	 * 获取-查询-电表
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseElectric(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ElectricBean bean = new ElectricBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		ElectricBean resultBean;
		try {
			resultBean = gson.fromJson(content, ElectricBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new ElectricBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//电表列表
			List<ElectricBean> listCombClassTemp = new ArrayList<>();
			// Builds mDBList from data, one entry per non-null meter; nothing is saved to a table
			// here.
			List<ElectricBean> electrics = resultBean.data;
			int countListCombClass = 0;
			if (electrics != null) {
				countListCombClass = electrics.size();
			}
			if (countListCombClass > 0) {
				for (ElectricBean electric : electrics) {
					if (electric != null) {
						String remeterId = electric.getElectricSerialNum();
						int address = electric.getElectricAddress();
						// The uId is the serial number with the address appended as text, so
						// serial "A01" and address 3 give "A013".
						String uId = String.valueOf(remeterId + address);
						String name = electric.getUserSubMeteringName();
						int protocol = electric.getElectricProtocolType();
						int status = electric.getElectricStatus();
						ModuleStatusBean statusBean = electric.getModuleStatusBean();

						// statusAlarm is 1 only when the module status object exists and reports
						// an alarm; a missing status counts as 0.
						int statusAlarm = 0;
						if (statusBean != null && statusBean.isAlarm()) {
							statusAlarm = 1;
						}

						ElectricBean electricBean = new ElectricBean(uId,
								remeterId, address,
								name, protocol,
								statusAlarm,
								"", status, electric.getTelecontrolCode(),
								electric.getVoltageEffectiveValueA(), electric.getVoltageEffectiveValueB(),
								electric.getVoltageEffectiveValueC(), electric.getCurrentEffectiveValueA(),
								electric.getCurrentEffectiveValueB(), electric.getCurrentEffectiveValueC());
						listCombClassTemp.add(electricBean);
					}
				}
			}
			// Set on every parsed reply, so an empty or null data list gives an empty mDBList.
			resultBean.setmDBList(listCombClassTemp);
		}
		return resultBean;
	}

	/**
	 * 获取-查询-配置柜
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseCabinet(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			CabinetBean bean = new CabinetBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		CabinetBean resultBean;
		try {
			resultBean = gson.fromJson(content, CabinetBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new CabinetBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//所有的配置柜列表
			List<CabinetBean> cabinets = resultBean.data;
			// Per-type cabinet lists, a list of all cabinets, per-port entry lists for ports 0 to
			// 4 and one list of every port entry, each gathered across all cabinets of the reply.
			List<CabinetBean> listCombClass1 = new ArrayList<>();
			List<CabinetBean> listCombClass2 = new ArrayList<>();
			List<CabinetBean> listCombClass3 = new ArrayList<>();
			List<CabinetBean> listCombClass4 = new ArrayList<>();
			List<CabinetBean> listCombClass5 = new ArrayList<>();
			List<CabinetBean> listCombClass6 = new ArrayList<>();
			List<CabinetBean> listCombClass7 = new ArrayList<>();
			List<CabinetBean> listCombClassTemp = new ArrayList<>();
			List<ComBean> listCombAll0 = new ArrayList<>();
			List<ComBean> listCombAll1 = new ArrayList<>();
			List<ComBean> listCombAll2 = new ArrayList<>();
			List<ComBean> listCombAll3 = new ArrayList<>();
			List<ComBean> listCombAll4 = new ArrayList<>();
			List<ComBean> listCombAll5 = new ArrayList<>();
			int count = 0;
			if (cabinets != null) {
				count = cabinets.size();
			}
			if (count > 0) {
				// The per-cabinet port lists are created fresh for each cabinet before the null
				// test; a null cabinet is skipped and contributes nothing.
				for (CabinetBean cabinet : cabinets) {
					//--保存配置柜对应的串口列表
					List<ComBean> listCombClass0 = new ArrayList<>();
					List<ComBean> listCombClass1T = new ArrayList<>();
					List<ComBean> listCombClass2T = new ArrayList<>();
					List<ComBean> listCombClass3T = new ArrayList<>();
					List<ComBean> listCombClass4T = new ArrayList<>();
					//保存对应的所有的串口列表
					List<ComBean> listCombAllCabinet = new ArrayList<>();
					//保存串口对应的值
					List<Integer> listModes = new ArrayList<>();
					if (cabinet != null) {
						//例如：	0=1,3;1=2,4
						String rs485coms = cabinet.getModuleDesc();
						String gatewayId = cabinet.getGatewayId();
						if (!TextUtils.isEmpty(rs485coms)) {
							// moduleDesc holds port groups separated by ";", each "port=values"
							// with values separated by ","; "0=1,3;1=2,4" yields port 0 with
							// values 1 and 3 and port 1 with values 2 and 4. A group without "="
							// or with more than one "=" is ignored, and a non-numeric value is
							// skipped.
							String[] arrayAllRs485Coms = rs485coms.split("\\;");
							int countArray = arrayAllRs485Coms.length;
							if (countArray > 0) {
								for (int i = 0; i < countArray; i++) {
									String rs485cms = arrayAllRs485Coms[i];
									if (!TextUtils.isEmpty(rs485cms)) {
										if (rs485cms.contains("=")) {
											String[] arrayT = rs485cms.split("\\=");
											if (arrayT.length == 2) {
												String strComTemp = arrayT[0];
												//解析对应的第几个串口列表
												int comNum;
												// A non-numeric port becomes -1. Its values still
												// produce entries in the cabinet's and the
												// reply-wide all-ports lists, but no mode is
												// recorded and the switch below puts them in no
												// per-port list; ports 5 and above are treated the
												// same way by the switch.
												if (!TextUtils.isEmpty(strComTemp) && NetworkUtils.getInstance(context).isNumeric(strComTemp)) {
													comNum = Integer.parseInt(strComTemp);
												} else {
													comNum = -1;
												}
												String numCom = arrayT[1];
												if (!TextUtils.isEmpty(numCom) && numCom.contains(",")) {
													String[] nums = numCom.split("\\,");
													if (nums.length > 0) {
														for (int j = 0; j < nums.length; j++) {
															String numI = nums[j];
															List<Integer> listTemp = new ArrayList<>();
															if (!TextUtils.isEmpty(numI) && NetworkUtils.getInstance(context).isNumeric(numI)) {
																int numII = Integer.parseInt(numI);
																listTemp.add(numII);
																//串口值  65536*串口第几个+数值
																if (comNum != -1) {
																	//例如 65536*1+2 = 65536+2
																	int NUmS = 65536 * comNum + numII;
																	// The mode combines port and value as 65536 * port +
																	// value: port 1 value 2 gives 65538, port 0 value 3
																	// gives 3. Only ports that parsed as numbers add a
																	// mode.
																	if (NUmS != -1) {

																		listModes.add(NUmS);
																	}
																}
																//串口对应的列表，并且串口值列表也对应
																ComBean comBean = new ComBean(gatewayId, comNum, 0, numII, 65536 * comNum + numII, listTemp);
																// Each value becomes a ComBean holding the gateway
																// id, the port, 0, the value, the same combined mode
																// and a one-element list with the value; for port -1
																// and value 5 that mode is -65531.
																listCombAllCabinet.add(comBean);
																//所有的
																listCombAll5.add(comBean);
																// Ports 0 to 4 each feed both the cabinet's own list
																// and the reply-wide list for that port.
																switch (comNum) {
																	case 0: {
																		//第一个串口
																		listCombClass0.add(comBean);
																		//所有的
																		listCombAll0.add(comBean);
																		break;
																	}
																	case 1: {
																		//第2个串口
																		listCombClass1T.add(comBean);
																		//所有的
																		listCombAll1.add(comBean);
																		break;
																	}
																	case 2: {
																		//第3个串口
																		listCombClass2T.add(comBean);
																		//所有的
																		listCombAll2.add(comBean);
																		break;
																	}
																	case 3: {
																		//第4个串口
																		listCombClass3T.add(comBean);
																		//所有的
																		listCombAll3.add(comBean);
																		break;
																	}
																	case 4: {
																		//第5个串口
																		listCombClass4T.add(comBean);
																		//所有的
																		listCombAll4.add(comBean);
																		break;
																	}
																	default:
																		break;
																}
															}
														}
													}
												} else {
													//不包含逗号的情况
													if (!TextUtils.isEmpty(numCom) && !numCom.contains(",")) {
														// A single value without a comma, such as "1=2",
														// takes the same path as one item of a comma list:
														// one mode, one ComBean and the same per-port
														// sorting.
														if (!TextUtils.isEmpty(numCom) && NetworkUtils.getInstance(context).isNumeric(numCom)) {
															int numI = Integer.parseInt(numCom);
															List<Integer> listTemp = new ArrayList<>();
															listTemp.add(numI);
															//串口值  65536*串口第几个+数值
															if (comNum != -1) {
																int NUmS = 65536 * comNum + numI;
																if (NUmS != -1) {

																	listModes.add(NUmS);
																}
															}
															//串口对应的列表，并且串口值列表也对应
															ComBean comBean = new ComBean(gatewayId, comNum, 0, numI, 65536 * comNum + numI, listTemp);
															listCombAllCabinet.add(comBean);
															//所有的
															listCombAll5.add(comBean);
															switch (comNum) {
																case 0: {
																	//第一个串口
																	listCombClass0.add(comBean);
																	//所有的
																	listCombAll0.add(comBean);
																	break;
																}
																case 1: {
																	//第2个串口
																	listCombClass1T.add(comBean);
																	//所有的
																	listCombAll1.add(comBean);
																	break;
																}
																case 2: {
																	//第3个串口
																	listCombClass2T.add(comBean);
																	//所有的
																	listCombAll2.add(comBean);
																	break;
																}
																case 3: {
																	//第4个串口
																	listCombClass3T.add(comBean);
																	//所有的
																	listCombAll3.add(comBean);
																	break;
																}
																case 4: {
																	//第5个串口
																	listCombClass4T.add(comBean);
																	//所有的
																	listCombAll4.add(comBean);
																	break;
																}
																default:
																	break;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
						//根据串口值从数据库读取的电表列表
						List<ElectricBean> electricBeanList = new ArrayList<>();
						// Each positive mode is looked up in the stored meters by the gateway id
						// with the mode appended as text, so gateway "G1" and mode 65538 give the
						// key "G165538". Mode 0 (port 0, value 0) is never looked up, and meters
						// with protocol type 40 are left out.
						if (listModes.size() > 0) {
							for (Integer modes : listModes) {
								if (modes > 0) {
									//网关id和串口值
									String electricSerialNumIds = String.valueOf(gatewayId + modes);
									ElectricBean electricBean = ElectricDbHelper.getInstance(context).findByKey(electricSerialNumIds);
									if (electricBean != null) {
										//不包含协议类型为40的电表
										if (electricBean.getElectricProtocolType() != 40) {
											electricBeanList.add(electricBean);
										}
									}
								}
							}
						}
						// The cabinet is rebuilt with the raw moduleDesc string, the constant 1,
						// its modes, its port entries, its five per-port lists and the matched
						// meters; the meter list is also set through setmElectricBeanList
						// afterwards.
						CabinetBean cabinetBeanTemp = new CabinetBean(
								//站点id
								cabinet.getStationId(),
								//配置柜id
								cabinet.getCabinetNumber(),
								//网关id
								cabinet.getGatewayId(),
								//开关厂家
								cabinet.getManufacturer(),
								//开关型号
								cabinet.getCabinetModelNumber(),
								cabinet.getTime(),
								//配置柜类型
								cabinet.getCabinetType(),
								//自定义名称
								cabinet.getCabinetName(),
								//电表通讯参数
								rs485coms,
								//所属标识
								cabinet.getAttributionSign(),
								1,
								//串口对应的值--65536*串口第几个+数值
								listModes,
								//串口对应的信息
								listCombAllCabinet,
								//0串口列表
								listCombClass0,
								//1串口列表
								listCombClass1T,
								//2串口列表
								listCombClass2T,
								//3串口列表
								listCombClass3T,
								//4串口列表
								listCombClass4T,
								//电表读数据的设备列表
								electricBeanList
						);
						//电表读数据的设备列表
						cabinetBeanTemp.setmElectricBeanList(electricBeanList);
						Logger.logInfo(Logger.getCallerTag(), "-->cabinetBean.toString()=" + cabinetBeanTemp.toString());
						//根据配置柜类型作为区分
						List<CabinetBean> listCombClassTy = new ArrayList<>();
						// Cabinet types 1 to 5 go to lists 1 to 5, type 7 to list 6 and type 8 to
						// list 7, while type 6 and any other type go only to the all-cabinets
						// list; every non-null cabinet is added there exactly once. A type 7
						// cabinet thus appears in mList6 and mListAll.
						switch (cabinet.getCabinetType()) {
							case 1: {
								listCombClass1.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 2: {
								listCombClass2.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 3: {
								listCombClass3.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 4: {
								listCombClass4.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 5: {
								listCombClass5.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 6: {
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 7: {
								listCombClass6.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							case 8: {
								listCombClass7.add(cabinetBeanTemp);
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
							default: {
								//其他
								listCombClassTy.add(cabinetBeanTemp);
								listCombClassTemp.addAll(listCombClassTy);
								break;
							}
						}
					}
				}
				resultBean.setmList1(listCombClass1);
				resultBean.setmList2(listCombClass2);
				resultBean.setmList3(listCombClass3);
				resultBean.setmList4(listCombClass4);
				resultBean.setmList5(listCombClass5);
				resultBean.setmList6(listCombClass6);
				resultBean.setmList7(listCombClass7);

				resultBean.setmListAll(listCombClassTemp);

				//所有串口列表对应的信息
				resultBean.setmComBeanList(listCombAll5);
				// The same reply-wide port list object is handed to both setters, so a change seen
				// through one getter shows through the other.
				resultBean.setmComBeanListAll(listCombAll5);

				//所有串口对应设备列表
				resultBean.setmComBeanList0All(listCombAll0);
				resultBean.setmComBeanList1All(listCombAll1);
				resultBean.setmComBeanList2All(listCombAll2);
				resultBean.setmComBeanList3All(listCombAll3);
				resultBean.setmComBeanList4All(listCombAll4);

				//每次清理完成列表，释放到对应的缓存里面
				CabinetParser.getInstance().clearAll();
				// The shared CabinetParser cache is cleared first, then its port lists are set to
				// the reply-wide list and the lists for ports 0 to 4, and the all-cabinets list is
				// set, so nothing cached from an earlier reply remains in them.
				CabinetParser.getInstance().setComs1(resultBean.getmComBeanListAll());
				CabinetParser.getInstance().setComs2(resultBean.getmComBeanList0All());
				CabinetParser.getInstance().setComs3(resultBean.getmComBeanList1All());
				CabinetParser.getInstance().setComs4(resultBean.getmComBeanList2All());
				CabinetParser.getInstance().setComs5(resultBean.getmComBeanList3All());
				CabinetParser.getInstance().setComs6(resultBean.getmComBeanList4All());
				//所有的配置柜列表
				CabinetParser.getInstance().setCabinets10(resultBean.getmListAll());
				// The numbered lists hold the cabinets of types 1 to 5, read by the distribution room.
				CabinetParser.getInstance().getCabinets1().addAll(resultBean.getmList1());
				CabinetParser.getInstance().getCabinets2().addAll(resultBean.getmList2());
				CabinetParser.getInstance().getCabinets3().addAll(resultBean.getmList3());
				CabinetParser.getInstance().getCabinets4().addAll(resultBean.getmList4());
				CabinetParser.getInstance().getCabinets5().addAll(resultBean.getmList5());
			} else {
				// A reply without cabinets still clears the cache; the setters above were not
				// called in this case, so the cache receives whatever those getters of the parsed
				// bean return, and the numbered cabinet lists are not refilled.
				CabinetParser.getInstance().clearAll();
				CabinetParser.getInstance().setComs1(resultBean.getmComBeanListAll());
				CabinetParser.getInstance().setComs2(resultBean.getmComBeanList0All());
				CabinetParser.getInstance().setComs3(resultBean.getmComBeanList1All());
				CabinetParser.getInstance().setComs4(resultBean.getmComBeanList2All());
				CabinetParser.getInstance().setComs5(resultBean.getmComBeanList3All());
				CabinetParser.getInstance().setComs6(resultBean.getmComBeanList4All());
				//所有的配置柜列表
				CabinetParser.getInstance().setCabinets10(resultBean.getmListAll());
			}
		}
		return resultBean;
	}

	/**
	 * 获取-查询-网关
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseGateway(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			GatewayBean bean = new GatewayBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		GatewayBean resultBean;
		try {
			resultBean = gson.fromJson(content, GatewayBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new GatewayBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//所有的网关列表
			List<GatewayBean> listCombClassTemp = new ArrayList<>();
			// Each non-null gateway is rebuilt with its position in the reply as the first
			// argument; serial number, name, device type and protocol version are passed twice,
			// followed by 0. Positions count null entries, so [G1, null, G2] numbers them 0 and 2.
			List<GatewayBean> gateways = resultBean.gateway;
			int count = 0;
			if (gateways != null) {
				count = gateways.size();
			}
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					GatewayBean gatway = gateways.get(i);
					if (gatway != null) {
						GatewayBean gatwayBean = new GatewayBean(
								i,
								gatway.getDeviceProductID(),
								//序列号
								gatway.getDeviceSerialNum(),
								//名字
								gatway.getDeviceName(),
								//设备类型
								gatway.getDeviceElecType(),
								//状态
								gatway.getDeviceStatus(),
								//业务类型
								gatway.getServiceId(),
								//协议版本
								gatway.getProtocolVersion(),
								gatway.getDeviceSerialNum(),
								gatway.getDeviceName(),
								gatway.getDeviceElecType(),
								gatway.getProtocolVersion(),
								0
						);
						listCombClassTemp.add(gatwayBean);
					}
				}
			}
			resultBean.setmList(listCombClassTemp);
			// Read back right after setting, so it is the list just built.
			List<GatewayBean> listCombClass = resultBean.getmList();
			//先清理表格
			long clearResult = GatewayDbHelper.getInstance(context).clearAll();
			Logger.logInfo(Logger.getCallerTag(), "--网关-->删除所有的数据-->deleteLong=" + clearResult);
			// clearAll runs before saveAll on every parsed reply, including one with no gateways,
			// and saveAll then receives the rebuilt list.
			int countSaveGateway = 0;
			if (listCombClass != null) {
				countSaveGateway = listCombClass.size();
			}
			Logger.logInfo(Logger.getCallerTag(), "--网关-->保存所有的数据-->countSave=" + countSaveGateway);
			GatewayDbHelper.getInstance(context).saveAll(listCombClass);
		}
		return resultBean;
	}

	/**
	 * 获取-遥测遥信
	 */
	private Object parseTelecommTelemetry(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			TelecommTelemetryBean bean = new TelecommTelemetryBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		TelecommTelemetryBean resultBean;
		try {
			resultBean = gson.fromJson(content, TelecommTelemetryBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new TelecommTelemetryBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//解析遥测遥信数据
			//遥测列表
			List<String> listYCTemp = resultBean.yc;
			//遥信列表
			List<String> listYXTemp = resultBean.yx;
			//遥测列表所有的数据
			int countYC = 0;
			if (listYCTemp != null) {
				countYC = listYCTemp.size();
			}
			//遥测列表所有的数据
			List<DataRowBean> listDataYC = new ArrayList<>();
			// yc and yx are lists of "name:value" strings. Each entry is split on the ASCII colon
			// if it has one, otherwise on the full-width colon; the first part becomes the name
			// and the second the value. "Ua:220.1" gives (Ua, 220.1); "T:12:30" keeps only "12";
			// "Ua:" splits to one part and is dropped, as is an entry with no colon.
			for (int i = 0; i < countYC; i++) {
				String infoItem = listYCTemp.get(i);
				Logger.logInfo(Logger.getCallerTag(), "--打印解析数据-->countTelemetry=" + countYC + "-->name=" + infoItem);
				if (!TextUtils.isEmpty(infoItem) && infoItem.contains(":")) {
					String[] tempArray = infoItem.split(":");
					if (tempArray != null && tempArray.length > 1) {
						String infoData = tempArray[1];
						if (!TextUtils.isEmpty(infoData)) {
							listDataYC.add(new DataRowBean(tempArray[0], infoData));
						}
					}
				} else if (!TextUtils.isEmpty(infoItem) && infoItem.contains("：")) {
					String[] tempArray = infoItem.split("：");
					if (tempArray != null && tempArray.length > 1) {
						String infoData = tempArray[1];
						if (!TextUtils.isEmpty(infoData)) {
							listDataYC.add(new DataRowBean(tempArray[0], infoData));
						}
					}
				}
			}
			//遥信数据
			int countYX = 0;
			if (listYXTemp != null) {
				countYX = listYXTemp.size();
			}
			//遥信列表所有的数据
			List<DataRowBean> listDataYX = new ArrayList<>();
			// Telecommand strings follow the same rules as the telemetry strings above.
			for (int i = 0; i < countYX; i++) {
				String infoItem = listYXTemp.get(i);
				Logger.logInfo(Logger.getCallerTag(), "--打印解析数据-->countTelecomm=" + countYX + "-->name=" + infoItem);
				if (!TextUtils.isEmpty(infoItem) && infoItem.contains(":")) {
					String[] tempArray = infoItem.split(":");
					if (tempArray != null && tempArray.length > 1) {
						String infoData = tempArray[1];
						if (!TextUtils.isEmpty(infoData)) {
							listDataYX.add(new DataRowBean(tempArray[0], infoData));
						}
					}
				} else if (!TextUtils.isEmpty(infoItem) && infoItem.contains("：")) {
					String[] tempArray = infoItem.split("：");
					if (tempArray != null && tempArray.length > 1) {
						String infoData = tempArray[1];
						if (!TextUtils.isEmpty(infoData)) {
							listDataYX.add(new DataRowBean(tempArray[0], infoData));
						}
					}
				}
			}
			// The counts passed are the raw list sizes, not the numbers of parsed rows: five yc
			// strings of which one has no colon give a count of 5 but four rows. The yx count
			// comes before the yc count, and yx rows before yc rows.
			TelecommTelemetryBean mTelecommTelemetryBeanTemp = new TelecommTelemetryBean(
					resultBean.getGatewayId(), resultBean.getAddress(), resultBean.getTime(),
					countYX, countYC, listDataYX, listDataYC);
			Logger.logInfo(Logger.getCallerTag(), "--打印解析数据-->mTelecommTelemetryBean=" + mTelecommTelemetryBeanTemp.toString());
			//保存设置的数据
			resultBean.setmTelecommTelemetryBean(mTelecommTelemetryBeanTemp);
		}
		return resultBean;
	}

	/**
	 * 解析子项目设备信息
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseSubentryDevice(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			SubentryNameBean bean = new SubentryNameBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		SubentryNameBean resultBean;
		try {
			resultBean = gson.fromJson(content, SubentryNameBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new SubentryNameBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			List<SubentryNameBean> listItemBean = resultBean.data;
			int count = 0;
			if (listItemBean != null) {
				count = listItemBean.size();
			}
			if (count > 0) {
				// Each non-null item gets uId "itemdevice" plus its item id; itemType comes from
				// the reply's type field while cType comes from userData, whereas the energy and
				// user parsers take both from userData.
				for (SubentryNameBean subentryNameBean : listItemBean) {
					if (subentryNameBean != null) {
						String itemUid = String.valueOf(subentryNameBean.getItemId());
						subentryNameBean.setUid("itemdevice" + itemUid);

						subentryNameBean.setItemType(resultBean.type);
						subentryNameBean.setcType(resultBean.userData);
					}
				}
			}
			//保存子项目设备的数据到数据表中
			SubentryNameManager.getInstance(context).saveSubentryNames(listItemBean);
		}
		return resultBean;
	}

	/**
	 * 解析子项目户号信息
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseSubentryUser(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			SubentryNameBean bean = new SubentryNameBean();
			bean.result = -1112;
			bean.desc = context.getString(R.string.error_in_parsing_data);
			return bean;
		}
		Gson gson = new Gson();
		SubentryNameBean resultBean;
		try {
			resultBean = gson.fromJson(content, SubentryNameBean.class);
		} catch (Exception e) {
			resultBean = null;
			e.printStackTrace();
		}
		if (resultBean == null) {
			resultBean = new SubentryNameBean();
			resultBean.result = -1112;
			resultBean.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			List<SubentryNameBean> listItemBean = resultBean.data;
			int count = 0;
			List<SubentryNameBean> listTemp = new ArrayList<>();
			if (listItemBean != null) {
				count = listItemBean.size();
			}
			if (count > 0) {
				// Each non-null item gets uId "itemuser" plus its item id and both itemType and
				// cType from userData.
				for (SubentryNameBean subentryNameBean : listItemBean) {
					if (subentryNameBean != null) {
						String itemUid = String.valueOf(subentryNameBean.getItemId());
						subentryNameBean.setUid("itemuser" + itemUid);
						subentryNameBean.setItemType(resultBean.userData);
						subentryNameBean.setcType(resultBean.userData);
					}
				}
			}
			// mList is set only when data has entries; for an empty reply it keeps whatever Gson
			// produced. The list is handed to SubentryNameManager in both cases.
			if (count > 0) {
				listTemp.addAll(listItemBean);
				resultBean.setmList(listTemp);
			}
			//保存子项目户号的数据到数据表中
			SubentryNameManager.getInstance(context).saveSubentryNames(listItemBean);
		}
		return resultBean;
	}

	/**
	 * 阈值解析
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseThreshold(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ThresholdBean thresholdBeanResult = new ThresholdBean();
			thresholdBeanResult.result = -1112;
			thresholdBeanResult.desc = context.getString(R.string.error_in_parsing_data);
			return thresholdBeanResult;
		}
		Gson gson = new Gson();
		ThresholdBean thresholdBeanResult;
		try {
			thresholdBeanResult = gson.fromJson(content, ThresholdBean.class);
		} catch (Exception e) {
			thresholdBeanResult = null;
			e.printStackTrace();
		}
		if (thresholdBeanResult == null) {
			thresholdBeanResult = new ThresholdBean();
			thresholdBeanResult.result = -1112;
			thresholdBeanResult.desc = context.getString(R.string.error_in_parsing_data);
		} else {
			//根据cType对应的设备列的阈值
			List<ThresholdBean> electricPriceListTemp0 = new ArrayList<>();
			// Builds exactly three rows from fv1, fv2 and fv3 at indices 0, 1 and 2, each named
			// and given a unit by looking up the reply's userData as cType with that index; the
			// value goes in twice. For cType 1 the rows are the voltage lower bound, voltage upper
			// bound and frequency lower bound, in %, % and Hz. For cType -1 they are the first
			// three price bands with an empty unit, since the unit table has no -1 case.
			float a0 = thresholdBeanResult.getFv1();
			float f1 = thresholdBeanResult.getFv2();
			float f2 = thresholdBeanResult.getFv3();
			int cType = thresholdBeanResult.userData;
			ThresholdBean electricPriceBean;
			String data;
			String unit;
			for (int j = 0; j < 3; j++) {
				//原始值
				float f = 0;
				// The default branch is never taken because j only runs from 0 to 2.
				switch (j) {
					case 0: {
						f = a0;
						break;
					}
					case 1: {
						f = f1;
						break;
					}
					case 2: {
						f = f2;
						break;
					}
					default:
						break;
				}
				Logger.logInfo("ThresholdBeanHelper", "-->cType=" + cType + "-->value=" + f);
				data = getThresholdName(cType, j);
				unit = getThresholdUnit(cType, j);
				electricPriceBean = new ThresholdBean(cType, j, "", data, "", unit, f, f);
				Logger.logInfo("ThresholdBeanHelper", "ThresholdBean=" + electricPriceBean.toString());
				electricPriceListTemp0.add(electricPriceBean);
			}
			// Every row gets a reference to the same list of all three rows, itself included, and
			// the reply bean gets that list too.
			if (electricPriceListTemp0.size() > 0) {
				for (ThresholdBean electricPrice : electricPriceListTemp0) {
					if (electricPrice != null) {
						//保存原始的阈值数据
						electricPrice.setmListElectricPrice(electricPriceListTemp0);
					}
				}
			}
			//保存所有的数据
			thresholdBeanResult.setmListElectricPrice(electricPriceListTemp0);
		}
		return thresholdBeanResult;
	}

	/**
	 * 解析遥测遥信阈值列表
	 *
	 * @param context     上下文界面
	 * @param commandType 指令类型
	 * @param content     数据
	 * @return 解析结果
	 */
	private Object parseThresholdList(Context context, int commandType, String content) {

		if (TextUtils.isEmpty(content) || (context == null)) {
			ThresholdBean thresholdBeanResult = new ThresholdBean();
			thresholdBeanResult.result = -1112;
			thresholdBeanResult.desc = context.getString(R.string.error_in_parsing_data);
			return thresholdBeanResult;
		}
		Gson gson = new Gson();
		ThresholdBean thresholdBeanResult;
		try {
			thresholdBeanResult = gson.fromJson(content, ThresholdBean.class);
		} catch (Exception e) {
			thresholdBeanResult = null;
			e.printStackTrace();
		}
		if (thresholdBeanResult == null) {
			thresholdBeanResult = new ThresholdBean();
			thresholdBeanResult.result = -1112;
			thresholdBeanResult.desc = context.getString(R.string.error_in_parsing_data);
		} else {

			// yc items are rebuilt with the reply's userData, note id, name, the three values, the
			// three statuses and the unit; yx items keep only userData, note id, name and fv2 cast
			// to int, so 1.9 becomes 1. Both result lists are set even when empty.
			List<ThresholdBean> listTelemetry = thresholdBeanResult.yc;
			List<ThresholdBean> listTelecomm = thresholdBeanResult.yx;

			List<ThresholdBean> listTelemetryTemp = new ArrayList<>();
			List<ThresholdBean> listTelecommTemp = new ArrayList<>();
			int countTelemetry = 0;
			int countTelecomm = 0;
			if (listTelemetry != null) {
				countTelemetry = listTelemetry.size();
			}
			if (listTelecomm != null) {
				countTelecomm = listTelecomm.size();
			}
			if (countTelemetry > 0) {
				for (ThresholdBean bean : listTelemetry) {
					if (bean != null) {
						listTelemetryTemp.add(new ThresholdBean(thresholdBeanResult.userData, bean.getNoteId(), bean.getName(), bean.getFv1(), bean.getFv2(), bean.getFv3(), bean.getStatus1(), bean.getStatus2(), bean.getStatus3(), bean.getUnit()));
					}
				}
			}
			if (countTelecomm > 0) {
				for (ThresholdBean bean : listTelecomm) {
					if (bean != null) {
						listTelecommTemp.add(new ThresholdBean(thresholdBeanResult.userData, bean.getNoteId(), bean.getName(), (int) bean.getFv2()));
					}
				}
			}
			//保存遥测阈值
			thresholdBeanResult.setmListTelemetry(listTelemetryTemp);
			//保存遥信阈值
			thresholdBeanResult.setmListTelecomm(listTelecommTemp);

		}
		return thresholdBeanResult;
	}

	/**
	 * 获取阈值名字
	 *
	 * @param cType   详细阈值的类型
	 * @param noteNum 对应的列表项名字
	 * @return 对应的阈值名字
	 */
	private String getThresholdName(int cType, int noteNum) {
		// Maps a threshold type and index to a label: -1 covers indices 0, 1, 2 and 4, types 1 and
		// 4 share indices 0 to 12, and 32 covers 0 to 12. Any other pair, such as (-1, 3) or an
		// unknown type, returns "". parseThreshold only asks for indices 0 to 2.
		String nameTh = "";
		switch (cType) {
			case -1: {
				//-查询阈值设置--电价
				switch (noteNum) {
					case 0: {
						nameTh = "谷(元) : ";
						break;
					}
					case 1: {
						nameTh = "平(元) : ";
						break;
					}
					case 2: {
						nameTh = "峰(元) : ";
						break;
					}
					case 4: {
						nameTh = "高峰(元) : ";
						break;
					}
					default:
						break;
				}
				break;
			}
			case 1:
			case 4: {
				//-查询阈值设置--电表
				switch (noteNum) {
					case 0: {
						//电压最小值
						nameTh = "电压(%) : 下限";
						break;
					}
					case 1: {
						//电压最大值
						nameTh = "电压(%) : 上限";
						break;
					}
					case 2: {
						//频率最小值
						nameTh = "频率(Hz) : 下限";
						break;
					}
					case 3: {
						//频率最大值
						nameTh = "频率(Hz) : 上限";
						break;
					}
					case 4: {
						//电压总谐波
						nameTh = "电压总谐波(%) : 上限";
						break;
					}
					case 5: {
						//电流总谐波
						nameTh = "电流总谐波(%) : 上限";
						break;
					}
					case 6: {
						//功率因数
						nameTh = "功率因数  : 下限";
						break;
					}
					case 7: {
						//电流值
						nameTh = "电流(%) : 上限";
						break;
					}
					case 8: {
						//温度值
						nameTh = "温度(℃) : 上限";
						break;
					}
					case 9: {
						//变压器负载率
						nameTh = "变压器负载率(%) : 上限";
						break;
					}
					case 10: {
						//变压器损耗率
						nameTh = "变压器损耗率(%) : 上限";
						break;
					}
					case 11: {
						//负荷不平衡
						nameTh = "负荷不平衡(%) : 上限";
						break;
					}
					case 12: {
						//零序电流
						nameTh = "零序电流(%) : 上限";
						break;
					}
					default:
						break;
				}
				break;
			}
			case 32: {
				//-查询阈值设置--配置柜
				switch (noteNum) {
					case 0: {
						nameTh = "环境温度(℃) : 上限";
						break;
					}
					case 1: {
						nameTh = "环境温度(℃) : 下限";
						break;
					}
					case 2: {
						//风机功率
						nameTh = "风机功率(KW) : 上限";
						break;
					}
					case 3: {
						nameTh = "环境湿度(%) : 上限";
						break;
					}
					case 4: {
						nameTh = "环境湿度(%) : 下限";
						break;
					}
					case 5: {
						//空调功率值
						nameTh = "空调功率(KW) : 上限";
						break;
					}
					case 6: {
						//CO含量
						nameTh = "CO含量(ppm) : 上限";
						break;
					}
					case 7: {
						//CO2含量
						nameTh = "CO2含量(ppm) : 上限";
						break;
					}
					case 8: {
						//SF6含量
						nameTh = "SF6含量(ppm) : 上限";
						break;
					}
					case 9: {
						//变压器负载率
						nameTh = "变压器负载率(%) : 上限";
						break;
					}
					case 10: {
						//变压器损耗率
						nameTh = "变压器损耗率(%) : 上限";
						break;
					}
					case 11: {
						//负荷不平衡
						nameTh = "负荷不平衡(%) : 上限";
						break;
					}
					case 12: {
						//零序电流
						nameTh = "零序电流(%) : 上限";
						break;
					}
					default:
						break;
				}

				break;
			}
			default:
				break;
		}
		return nameTh;
	}

	/**
	 * 获取阈值类型的单位
	 *
	 * @param cType   阈值类型
	 * @param noteNum 阈值选的text下标
	 * @return 返回阈值的单位
	 */
	private String getThresholdUnit(int cType, int noteNum) {
		// Unit lookup for the same types, with tables for 32 and the shared 1 and 4; type -1 and
		// any unknown type give "". In the 1 and 4 table index 6 has no case and also gives "".
		String unitTh = "";
		switch (cType) {
			case 32: {
				//-查询阈值设置--配置柜
				switch (noteNum) {
					case 0: {
						unitTh = " ℃";
						break;
					}
					case 1: {
						unitTh = "℃";
						break;
					}
					case 2:
					case 5: {
						//风机功率   //空调功率值
						unitTh = "KW";
						break;
					}
					case 3:
					case 4: {
						//湿度
						unitTh = "%";
						break;
					}
					case 6: {
						//CO含量
						unitTh = "ppm";
						break;
					}
					case 7: {
						//CO2含量
						unitTh = "ppm";
						break;
					}
					case 8: {
						//SF6含量
						unitTh = "ppm";
						break;
					}
					case 9: {
						unitTh = "变压器负载率 : 上限";
						break;
					}
					case 10: {
						unitTh = "变压器损耗率 : 上限";
						break;
					}
					case 11: {
						unitTh = "负荷不平衡 : 上限";
						break;
					}
					case 12: {
						unitTh = "零序电流 : 上限";
						break;
					}
					default:
						break;
				}
				break;
			}
			case 1:
			case 4: {
				//-查询阈值设置--电表
				switch (noteNum) {
					case 0:
					case 1:
					case 4:
					case 5:
					case 7:
					case 9:
					case 10:
					case 11:
					case 12: {
						//电压   电压总谐波--电流总谐波  电流  变压器负载率--损耗率 负荷不平衡--零序电流--%
						unitTh = "%";
						break;
					}
					case 2:
					case 3: {
						//频率最小值--频率最大值
						unitTh = "Hz";
						break;
					}
					case 8: {
						//温度
						unitTh = " ℃";
						break;
					}
					default:
						break;
				}
				break;
			}
			default:
				break;
		}
		return unitTh;
	}

}
