/*
 * Stateless static helpers that filter and regroup ProjectBean and StationBean lists, translate
 * between status, mode, type and warning codes and their string-resource labels, and build lists
 * of PopupBean choices. Label lookups use the passed Context, and some methods fall back to a
 * string from EApplication.g() when the context is null. The text-to-code methods work by
 * substring match against the same resources, so rewording a resource changes what they recognise.
 * The ID generators start from a trimmed project ID, sometimes followed by today's yyyyMMdd, and
 * some drop IDs already present in given project or station lists. The three synchronized methods
 * share the class lock and only read their inputs.
 */
package com.selsatec.installer.config;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.popupwindow.PopupBean;

/**
 * 项目辅助帮助类
 * 1.过滤项目
 */

public class ProjectHelper
{
    //过滤项目
    public static synchronized List<ProjectBean> filterProjects(List<ProjectBean> data)
    {
        // Returns a new list in every case, so callers never get null, and the input list is left
        // unchanged. Null entries and entries whose node is 2 are dropped and the rest keep their
        // order, e.g. beans with nodes [1, 2, null, 3] give the beans with nodes 1 and 3.
        List<ProjectBean> list = null;
        if (data != null && data.size() > 0)
        {
            list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++)
            {
                ProjectBean projectBean = data.get(i);
                if (projectBean != null)
                {
                    int node = projectBean.getNode();
                    if (node != 2)//node=2的节点直接舍弃
                    {
                        list.add(projectBean);//其他节点都保存
                    }
                }
            }
        } else
        {
            list = new ArrayList<>();
        }

        return list;
    }

    //获取状态文本
    public static String getStatusText(Context context, int status)
    {
        // The fallback comes from EApplication.g() rather than the parameter, and it is also what
        // a non-null context gets when status is not 0, 1 or 2.
        String result = EApplication.g().getString(R.string.globalTips_tongxun);
        if (context == null)
        {
            return result;
        }

        // Statuses 0 and 1 both give the globalTips_tongxun text and 2 gives
        // globalTips_zhengchang; getWarnFlag maps these texts back to 1 and 2, so status 0 comes
        // back as 1.
        switch (status)
        {
            case 0:
                result = context.getString(R.string.globalTips_tongxun);
                break;
            case 1:
                result = context.getString(R.string.globalTips_tongxun);
                break;
            case 2:
                result = context.getString(R.string.globalTips_zhengchang);
                break;
        }
        return result;
    }

    //将预警类型拼装字符串
    public static String joinWarnTypes(Context context, int flags)
    {
        // Without a context the globalTips_bufen text from EApplication.g() is returned, with
        // every "!" removed and surrounding spaces trimmed.
        if (context == null)
        {
            String defaultData = EApplication.g().getString(R.string.globalTips_bufen);
            if (!TextUtils.isEmpty(defaultData) && defaultData.contains("!"))
            {
                defaultData = defaultData.replace("!", "").trim();
            }
            return defaultData;
        }

        String flag1 = "";
        String flag2 = "";
        String flag4 = "";
        String flag8 = "";
        String flag10 = "";
        String flag20 = "";
        // The flags are tested in this order, but the labels are joined below in the fixed order
        // duanlu, wendu, loudian, dianhu, shengyu, dianliang, so output order never depends on
        // this test order.
        if (PacketEncoder.isFlag4(flags))
        {
            flag4 = context.getString(R.string.globalTips_duanlu);
        }

        if (PacketEncoder.isFlag8(flags))
        {
            flag8 = context.getString(R.string.globalTips_wendu);
        }

        if (PacketEncoder.isFlag1(flags))
        {
            flag1 = context.getString(R.string.globalTips_loudian);
        }

        if (PacketEncoder.isFlag2(flags))
        {
            flag2 = context.getString(R.string.globalTips_dianhu);
        }

        if (PacketEncoder.isFlag10(flags))
        {
            flag10 = context.getString(R.string.globalTips_shengyu);
        }

        if (PacketEncoder.isFlag20(flags))
        {
            flag20 = context.getString(R.string.globalTips_dianliang);
        }

        // Each present label is followed by ", " and the final separator is cut off below; e.g. if
        // only isFlag8 and isFlag1 pass, the result is the wendu text, ", ", then the loudian
        // text. If no check passes, the result is an empty string.
        StringBuilder builder = new StringBuilder("");

        if (!TextUtils.isEmpty(flag4))
        {
            builder.append(flag4);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(flag8))
        {
            builder.append(flag8);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(flag1))
        {
            builder.append(flag1);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(flag2))
        {
            builder.append(flag2);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(flag10))
        {
            builder.append(flag10);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(flag20))
        {
            builder.append(flag20);
            builder.append(", ");
        }

        String result = builder.toString();
        if (!TextUtils.isEmpty(result) && result.endsWith(", "))
        {
            //移除最后面一个逗号
            result = result.substring(0, result.length() - 2);
        }

        return result;
    }

    //获取类型编号
    public static int getTypeCode(Context context, String type)
    {
        // A null context, empty type or text containing none of the three labels gives 0.
        int code = 0;
        if (context == null || TextUtils.isEmpty(type))
        {
            return code;
        }

        // Checks run in the order jingyu, hulan, huishou, so text containing more than one label
        // gets the code of the first one matched.
        if (type.contains(context.getString(R.string.globalTips_jingyu)))
        {
            code = 1;
        } else if (type.contains(context.getString(R.string.globalTips_hulan)))
        {
            code = 2;
        } else if (type.contains(context.getString(R.string.globalTips_huishou)))
        {
            code = 3;
        }

        return code;
    }

    //获取项目名称
    public static String getProjectName(Context context, String projectID, List<ProjectBean> projectBeanList)
    {
        // Scans the whole list without stopping, so if several beans share projectID the name of
        // the last one wins; no match or bad input gives an empty string.
        String projectName = "";
        if (context == null || TextUtils.isEmpty(projectID) || projectBeanList == null || projectBeanList.size() == 0)
        {
            return projectName;
        }

        for (int i = 0; i < projectBeanList.size(); i++)
        {
            ProjectBean projectBean = projectBeanList.get(i);
            if (projectBean == null)
            {
                continue;
            }

            if (projectID.equals(projectBean.getProjectID()))
            {
                projectName = projectBean.getProjectName();
            }
        }

        return projectName;
    }

    //获取状态编号
    public static int getStatusCode(Context context, String status)
    {
        // Default code is 1, also used when neither label is found; duanxian gives 0 and shidu 2,
        // mirroring getModeText, which shows both modes 0 and 1 as duanxian, so mode 1 comes back
        // as 0.
        int code = 1;
        if (context == null || TextUtils.isEmpty(status))
        {
            return code;
        }

        if (status.contains(context.getString(R.string.globalTips_duanxian)))
        {
            code = 0;
        } else if (status.contains(context.getString(R.string.globalTips_shidu)))
        {
            code = 2;
        }

        return code;
    }

    //随机创建十个项目列表
    public static List<PopupBean> createRandomPopupItems(Context context, String projectID)
    {
        // Returns null rather than an empty list when the context is null or projectID is empty,
        // so callers must check.
        List<PopupBean> items = null;
        if (context == null || TextUtils.isEmpty(projectID))
        {
            return items;
        }

        items = new ArrayList<>();
        // Each ID is the trimmed projectID, then today's date as yyyyMMdd, then a three-digit
        // number.
        String prefix = projectID.trim() + DateUtils.formatNow("yyyyMMdd");
        for (int i = 0; i < 10; i++)
        {
            // Math.random() lies in [0,1), so the value spans 100 to 999; e.g. 0.5 gives (4.5 + 1)
            // * 100 = 550. Nothing prevents two of the ten IDs from repeating.
            int number = (int) ((Math.random() * 9 + 1) * 100);
            String id = prefix + number;

            // The loop index goes in the second constructor argument here, whereas the excluding
            // variants pass -1 and number the items afterwards with setItemId.
            PopupBean bean = new PopupBean(-1, i, id);
            items.add(bean);
        }

        return items;
    }

    //根据项目名称获取域ID
    public static String getGroupIdByName(Context context, String projectName, List<ProjectBean> items)
    {
        // Null context, empty name or null list give null, while a valid call with no matching
        // name gives an empty string; the first bean whose name matches decides, and its group ID
        // is returned as stored.
        String result = "";
        if (context == null || TextUtils.isEmpty(projectName) || items == null)
        {
            return null;
        }

        for (int i = 0; i < items.size(); i++)
        {
            ProjectBean bean = items.get(i);
            if (bean == null)
            {
                continue;
            }

            if (projectName.equals(bean.getProjectName()))
            {
                result = bean.getGroupID();
                break;
            }
        }

        return result;
    }

    //获取最后一段预警ID
    public static String getLastSegment(Context context, String warnID)
    {
        // Returns "0" unless warnID has a comma and splits into at least four parts; e.g.
        // "a,b,c,d" gives "d" and "a,b,c" gives "0". String.split drops trailing empty parts, so
        // "a,b,c,d," also gives "d".
        String lastSegment = "0";
        if (context == null || TextUtils.isEmpty(warnID) || !warnID.contains(","))
        {
            return lastSegment;
        }

        String[] array = warnID.split(",");
        if (array.length >= 4)
        {
            lastSegment = array[array.length - 1];
        }

        return lastSegment;
    }

    //过滤项目
    public static synchronized List<ProjectBean> filterProjectsByGroup(List<ProjectBean> data, String groupId)
    {
        // Same as filterProjects with an extra match on group ID; an empty groupId gives an empty
        // list, and beans with an empty group ID never match.
        List<ProjectBean> list = null;
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(groupId))
        {
            list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++)
            {
                ProjectBean projectBean = data.get(i);
                if (projectBean != null)
                {
                    int node = projectBean.getNode();
                    if (node != 2)//node=2的节点直接舍弃
                    {
                        String id = projectBean.getGroupID();
                        if (!TextUtils.isEmpty(id) && id.equals(groupId))
                        {
                            list.add(projectBean);//其他节点都保存
                        }
                    }
                }
            }
        } else
        {
            list = new ArrayList<>();
        }

        return list;
    }
    //创建未被使用的十个项目列表(10个)
    public static List<PopupBean> createPopupItemsExcluding(Context context, String projectID, List<ProjectBean> projectBeanList)
    {
        List<PopupBean> items = null;
        if (context == null || TextUtils.isEmpty(projectID))
        {
            return items;
        }

        items = new ArrayList<>();
        String prefix = projectID.trim() + DateUtils.formatNow("yyyyMMdd");
        for (int i = 0; i < 10; i++)
        {
            int number = (int) ((Math.random() * 9 + 1) * 100);
            String id = prefix + number;

            PopupBean popupBean = new PopupBean(-1, -1, id);//目前随机项目编号和随机项目类型永远为负
            items.add(popupBean);
        }

        // Removal relies on PopupBean.equals: each generated item equal to an item built from a
        // used project ID is dropped together with any repeats of it, so fewer than ten items can
        // be returned.
        if (projectBeanList != null && projectBeanList.size() > 0)
        {
            List<PopupBean> usedItems = new ArrayList<>();
            for (int i = 0; i < projectBeanList.size(); i++)
            {
                ProjectBean projectBean = projectBeanList.get(i);
                if (projectBean == null)
                {
                    continue;
                }

                PopupBean popupBean = new PopupBean(-1, -1, projectBean.getProjectID());//用过的项目编号
                usedItems.add(popupBean);
            }

            if (usedItems.size() > 0)
            {
                items.removeAll(usedItems);
            }
        }

        // Renumbers the survivors so item IDs run 0, 1, 2 and on without the gaps left by removal;
        // e.g. if one of ten items is removed, the nine left get 0 to 8.
        for (int i = 0; i < items.size(); i++)
        {
            PopupBean item = items.get(i);
            if (item == null)
            {
                continue;
            }

            item.setItemId(i + 0);//itemId从0开始
        }

        return items;
    }

    //根据项目ID来给回路分组
    public static synchronized List<List<StationBean>> groupStationsByProject(List<ProjectBean> projectBeanList, List<List<StationBean>> groupData)
    {
        // Produces one entry per non-null project, in project order: the first non-empty group
        // whose first station has that project ID, or an empty list if none matches. Each group is
        // identified only by its first station.
        List<List<StationBean>> result = null;
        if (projectBeanList != null && projectBeanList.size() > 0
                && groupData != null && groupData.size() > 0)
        {
            result = new ArrayList<>();
            // A single empty list instance is added for every unmatched project, so all those
            // entries are the same object.
            List<StationBean> emptyData = new ArrayList<>();
            for (int i = 0; i < projectBeanList.size(); i++)
            {
                ProjectBean projectBean = projectBeanList.get(i);
                if (projectBean == null)
                {
                    continue;
                }

                String projectID = projectBean.getProjectID();
                for (int j = 0; j < groupData.size(); j++)
                {
                    List<StationBean> stationBeans = groupData.get(j);

                    if (stationBeans != null && stationBeans.size() > 0)
                    {
                        StationBean stationBean = stationBeans.get(0);
                        if (stationBean.getProjectID().equals(projectID))
                        {
                            result.add(stationBeans);
                            break;//找到项目了，退出内循环
                        } else
                        {
                            // A miss is recorded only at the last group, so an unmatched project
                            // gets exactly one empty entry; a match breaks out before this point.
                            if (j == groupData.size() - 1)
                            {
                                //集合都遍历完了，没找到这个项目，就往里面追加一个空集合
                                result.add(emptyData);
                            }
                        }
                    } else
                    {
                        if (j == groupData.size() - 1)
                        {
                            //集合都遍历完了，没找到这个项目，就往里面追加一个空集合
                            result.add(emptyData);
                        }
                    }
                }
            }
        } else
        {
            result = new ArrayList<>();
        }


        return result;
    }

    //根据状态文本获取标识
    public static int getWarnFlag(Context context, String warn)
    {
        // Default flag is 1, also when neither label is found; tongxun gives 1 and zhengchang 2,
        // the reverse of getStatusText.
        int flag = 1;
        if (context == null || TextUtils.isEmpty(warn))
        {
            return flag;
        }

        if (warn.contains(context.getString(R.string.globalTips_tongxun)))
        {
            flag = 1;
        } else if (warn.contains(context.getString(R.string.globalTips_zhengchang)))
        {
            flag = 2;
        }

        return flag;
    }

    //随机创建一百个项目列表---一百个
    public static List<PopupBean> createExtendedPopupItems(Context context, String projectID, List<ProjectBean> projectBeanList)
    {
        // Same as createPopupItemsExcluding but with 100 candidates; the random suffix has only
        // 900 values, so IDs can repeat, and removing a used ID takes out every copy.
        List<PopupBean> items = null;
        if (context == null || TextUtils.isEmpty(projectID))
        {
            return items;
        }

        items = new ArrayList<>();
        String prefix = projectID.trim() + DateUtils.formatNow("yyyyMMdd");
        for (int i = 0; i < 100; i++)
        {
            int number = (int) ((Math.random() * 9 + 1) * 100);
            String id = prefix + number;

            PopupBean popupBean = new PopupBean(-1, -1, id);//目前随机项目编号和随机项目类型永远为负
            items.add(popupBean);
        }

        if (projectBeanList != null && projectBeanList.size() > 0)
        {
            List<PopupBean> usedItems = new ArrayList<>();
            for (int i = 0; i < projectBeanList.size(); i++)
            {
                ProjectBean projectBean = projectBeanList.get(i);
                if (projectBean == null)
                {
                    continue;
                }

                PopupBean popupBean = new PopupBean(-1, -1, projectBean.getProjectID());//用过的项目编号
                usedItems.add(popupBean);
            }

            if (usedItems.size() > 0)
            {
                items.removeAll(usedItems);
            }
        }

        for (int i = 0; i < items.size(); i++)
        {
            PopupBean item = items.get(i);
            if (item == null)
            {
                continue;
            }

            item.setItemId(i + 0);//itemId从0开始
        }

        return items;
    }
    //获取工作模式文本
    public static String getModeText(Context context, int mode)
    {
        // The fallback uses EApplication.g() and also applies when a non-null context gets a mode
        // other than 0, 1 or 2; modes 0 and 1 share the duanxian text.
        String result = EApplication.g().getString(R.string.globalTips_duanxian);
        if (context == null)
        {
            return result;
        }

        switch (mode)
        {
            case 0:
                result = context.getString(R.string.globalTips_duanxian);
                break;
            case 1:
                result = context.getString(R.string.globalTips_duanxian);
                break;
            case 2:
                result = context.getString(R.string.globalTips_shidu);
                break;
        }
        return result;
    }

    //创建编号列表---一百个
    public static List<PopupBean> createNumberedPopupItems(Context context, String projectID)
    {
        // Builds exactly 100 items: item 0 is the quanbu label and items 1 to 99 are projectID
        // plus a two-digit number, e.g. "P1" gives "P107" at i = 7 and "P142" at i = 42. Both
        // numeric arguments equal i.
        List<PopupBean> items = null;
        if (context == null || TextUtils.isEmpty(projectID))
        {
            return items;
        }

        items = new ArrayList<>();
        String prefix = projectID.trim();
        for (int i = 0; i < 100; i++)
        {
            if (i == 0)
            {
                items.add(new PopupBean(i, i, context.getString(R.string.globalTips_quanbu)));
            } else if (i < 10)
            {
                String id = prefix + "0" + i;
                items.add(new PopupBean(i, i, id));
            } else
            {
                String id = prefix + i;
                items.add(new PopupBean(i, i, id));
            }
        }

        return items;
    }

    //创建没有被用过的站点 Items(小于100)
    public static List<PopupBean> createUnusedStationItems(Context context, String projectID, List<StationBean> stationBeanList)
    {
        // Returns null for a null context or empty projectID; stationBeanList is read without a
        // null check once i reaches 1, so callers pass a list, possibly empty.
        List<PopupBean> items = null;
        if (context == null || TextUtils.isEmpty(projectID))
        {
            return items;
        }

        items = new ArrayList<>();
        String prefix = projectID.trim();
        for (int i = 0; i < 100; i++)
        {
            if (i == 0)
            {
                // The quanbu item is always kept, whatever the station list holds.
                items.add(new PopupBean(i, i, context.getString(R.string.globalTips_quanbu)));
            } else if (i < 10)
            {
                String id = prefix + "0" + i;
                boolean exist = false;//标识集合是含有ID
                // Linear scan for each candidate ID, comparing by exact string equality with
                // station IDs.
                for (int j = 0; j < stationBeanList.size(); j++)
                {
                    StationBean stationBean = stationBeanList.get(j);
                    if (stationBean == null)
                    {
                        continue;
                    }

                    if (id.equals(stationBean.getStationID()))//两个ID相同表示该ID已使用
                    {
                        exist = true;
                        break;
                    }
                }

                // Unused IDs keep their original number i as the second argument even when earlier
                // IDs were skipped, so result positions and these numbers can differ; the first
                // argument is -1, unlike the 0 of the quanbu item.
                if (!exist)
                {
                    //集合并不存在该ID,表示这个是未用过的
                    items.add(new PopupBean(-1, i, id));
                }
            } else
            {
                String id = prefix + i;
                boolean exist = false;//标识集合是含有ID
                for (int j = 0; j < stationBeanList.size(); j++)
                {
                    StationBean stationBean = stationBeanList.get(j);
                    if (stationBean == null)
                    {
                        continue;
                    }

                    if (id.equals(stationBean.getStationID()))//两个ID相同，表示该ID已经使用
                    {
                        exist = true;
                        break;
                    }
                }

                if (!exist)
                {
                    //集合并不存在该ID,表示这个是未用过的
                    items.add(new PopupBean(-1, i, id));
                }
            }
        }

        return items;
    }

    //创建项目Items
    public static List<PopupBean> createProjectPopupItems(Context context, List<ProjectBean> projectBeanList)
    {
        // A null list gives null and an empty list an empty result. Null beans are skipped but i
        // still advances, so the second argument is the bean's position in the input, e.g. [A,
        // null, B] gives items numbered 0 and 2.
        List<PopupBean> items = null;
        if (context == null || projectBeanList == null)
        {
            return items;
        }

        items = new ArrayList<>();
        for (int i = 0; i < projectBeanList.size(); i++)
        {
            ProjectBean projectBean = projectBeanList.get(i);
            if (projectBean != null)
            {
                String name = projectBean.getProjectName();
                items.add(new PopupBean(-1, i, name));
            }
        }

        return items;
    }
}
