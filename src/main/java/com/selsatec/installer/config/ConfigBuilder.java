/*
 * Turns installer configuration beans into the colon- and hash-delimited configure text kept on a
 * DeviceConfigureBean, and builds the row lists shown for electric meters, modules and cabinets.
 * The padding and length helpers render values as fixed-width, zero-padded fields measured in
 * UTF-8 bytes; buildConfigure, buildConfigHeader and createDeviceConfigure combine those fields
 * into reporting-cycle, electric and infrared-delay sections. Address text such as "1,3,5-8" is
 * expanded by parseAddressList, which feeds collectComBeans and hasSerialConflict. ComBean states
 * are set by clearMatchingStates and markComStates and read back by comListToString and
 * collectAddresses. Cabinet rows 37 to 41 carry the per-port lists that buildCabinetDescription
 * reads.
 */
package com.selsatec.installer.config;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.stationconfig.InfraredDelayBean;
import com.selsatec.installer.entity.stationconfig.ReportingCycleBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mivania.libdialog.R;

/**
 * Holds no fields and no instance state; every member is static and works only on the arguments it
 * is given, apart from the lists and beans it mutates in place.
 */
public class ConfigBuilder {

    /**
     * Counts the bytes of the text in UTF-8, not its characters: "abc" gives 3, a common CJK
     * character gives 3 and an accented Latin letter gives 2. Null or empty text gives 0, and if
     * the encoding lookup throws, the stack trace is printed and 0 is returned. The other helpers
     * measure field widths the same way.
     */
    public static int utf8Length(String text) {
        int length = 0;
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return length;
        }
    }

    /**
     * Left-pads the text with zeros to a five-byte field, so "600" becomes "00600" and "2" becomes
     * "00002". The number of zeros comes from the UTF-8 byte length, not the character count. Null
     * or empty input, and any text longer than five bytes, collapse to "00000" rather than being
     * cut, so an oversized value and an empty one give the same field.
     */
    public static String padToFive(String text) {
        String defaultValue = "00000";
        if (TextUtils.isEmpty(text)) {
            return "00000";
        } else {
            int length = 0;

            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String result;
            // Case 0 is reached only when getBytes threw, because empty text has already returned
            // above.
            switch (length) {
                case 0:
                    result = defaultValue;
                    break;
                case 1:
                    result = String.valueOf("0000" + text);
                    break;
                case 2:
                    result = String.valueOf("000" + text);
                    break;
                case 3:
                    result = String.valueOf("00" + text);
                    break;
                case 4:
                    result = String.valueOf("0" + text);
                    break;
                case 5:
                    result = String.valueOf(text);
                    break;
                default:
                    result = defaultValue;
            }

            return result;
        }
    }

    /**
     * Same scheme as padToFive with a width of four: "12" becomes "0012", while empty input or
     * anything over four bytes becomes "0000". buildConfigure uses it for the device type.
     */
    public static String padToFour(String text) {
        String defaultValue = "0000";
        if (TextUtils.isEmpty(text)) {
            return "0000";
        } else {
            int length = 0;

            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String result;
            switch (length) {
                case 0:
                    result = defaultValue;
                    break;
                case 1:
                    result = String.valueOf("000" + text);
                    break;
                case 2:
                    result = String.valueOf("00" + text);
                    break;
                case 3:
                    result = String.valueOf("0" + text);
                    break;
                case 4:
                    result = String.valueOf(text);
                    break;
                default:
                    result = defaultValue;
            }

            return result;
        }
    }

    // Byte length of the text, zero-padded to three digits.
    public static String lengthField3(String text) {
        String defaultValue = "000";
        if (TextUtils.isEmpty(text)) {
            return "000";
        } else {
            int length = 0;

            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Counts the digits of the byte length, not of the text, so a 12-byte address gives
            // length 12, two digits, and the result "012". A length of 1000 or more has four
            // digits and falls to the default "000".
            int digits = utf8Length(String.valueOf(length));
            String result;
            switch (digits) {
                case 0:
                    result = defaultValue;
                    break;
                case 1:
                    result = String.valueOf("00" + length);
                    break;
                case 2:
                    result = String.valueOf("0" + length);
                    break;
                case 3:
                    result = String.valueOf(length);
                    break;
                default:
                    result = defaultValue;
            }

            return result;
        }
    }

    // Byte length of the text, zero-padded to two digits.
    public static String lengthField2(String text) {
        String defaultValue = "00";
        if (TextUtils.isEmpty(text)) {
            return "00";
        } else {
            int length = 0;

            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A 7-byte name gives "07" and a 45-byte one "45"; from 100 bytes on the length has
            // three digits and the field becomes "00", the same as for empty text.
            int digits = utf8Length(String.valueOf(length));
            String result;
            switch (digits) {
                case 0:
                    result = defaultValue;
                    break;
                case 1:
                    result = String.valueOf("0" + length);
                    break;
                case 2:
                    result = String.valueOf(length);
                    break;
                default:
                    result = defaultValue;
            }

            return result;
        }
    }

    /**
     * Pads the text itself to three bytes, as padToFive does to five; buildConfigure passes the
     * decimal device count, so 2 devices give "002" and 1000 or more give "000".
     */
    public static String padToThree(String text) {
        String defaultValue = "000";
        if (TextUtils.isEmpty(text)) {
            return "000";
        } else {
            int length = 0;

            try {
                length = text.getBytes("UTF-8").length;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String result;
            switch (length) {
                case 0:
                    result = defaultValue;
                    break;
                case 1:
                    result = String.valueOf("00" + text);
                    break;
                case 2:
                    result = String.valueOf("0" + text);
                    break;
                case 3:
                    result = String.valueOf(text);
                    break;
                default:
                    result = defaultValue;
            }

            return result;
        }
    }

    // Parses address text such as "1,3,5-8" into the single addresses.
    private static List<Integer> parseAddressList(String text) {
        List<Integer> addresses = new ArrayList<>();
        // Comma-separated input is handled part by part; text without a comma is treated as one
        // number or one range by the second branch. Any part that is not a plain integer or an
        // integer pair makes Integer.parseInt throw NumberFormatException, which is not caught
        // here.
        if (!TextUtils.isEmpty(text) && text.contains(",")) {
            // String.split drops trailing empty strings, and empty parts in the middle are skipped
            // by the isEmpty checks, so "1,,2," yields [1, 2].
            String[] parts = text.split("\\,");
            if (parts != null && parts.length > 0) {
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part) && !part.contains("-")) {
                        addresses.add(Integer.parseInt(part));
                    } else if (!TextUtils.isEmpty(part) && part.contains("-")) {
                        // A part with more than one dash, such as "1-2-3", splits into three
                        // pieces and adds nothing; a leading dash as in "-5" leaves an empty start
                        // and is skipped too.
                        String[] range = part.split("\\-");
                        if (range != null && range.length == 2) {
                            String startText = range[0];
                            String endText = range[1];
                            if (!TextUtils.isEmpty(startText) && !TextUtils.isEmpty(endText)) {
                                int start = Integer.parseInt(startText);
                                int end = Integer.parseInt(endText);
                                // When the ends differ by at most one, both are added exactly as
                                // written: "5-6" gives [5, 6], "7-7" gives [7, 7], and any
                                // reversed span such as "9-2" gives [9, 2]. Wider forward spans
                                // are expanded inclusively, so "5-8" gives [5, 6, 7, 8].
                                if (end - start <= 1) {
                                    addresses.add(start);
                                    addresses.add(end);
                                } else {
                                    // The loop advances start itself up to and including end;
                                    // addresses repeated across parts are kept, so "3,2-4" gives
                                    // [3, 2, 3, 4].
                                    for (; start < end + 1; start++) {
                                        addresses.add(start);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(text) && !text.contains(",")) {
            // Same single-number and range rules as in the comma branch, applied to the whole
            // text.
            if (!TextUtils.isEmpty(text) && !text.contains("-")) {
                addresses.add(Integer.parseInt(text));
            } else if (!TextUtils.isEmpty(text) && text.contains("-")) {
                String[] range = text.split("\\-");
                if (range != null && range.length == 2) {
                    String startText = range[0];
                    String endText = range[1];
                    if (!TextUtils.isEmpty(startText) && !TextUtils.isEmpty(endText)) {
                        int start = Integer.parseInt(startText);
                        int end = Integer.parseInt(endText);
                        if (end - start <= 1) {
                            addresses.add(start);
                            addresses.add(end);
                        } else {
                            for (; start < end + 1; start++) {
                                addresses.add(start);
                            }
                        }
                    }
                }
            }
        }
        return addresses;
    }

    /**
     * Rebuilds the configure text of device from its own reporting-cycle and infrared-delay values
     * and from the serial ports of every bean in deviceList, writing the reportingCycle,
     * infraredDelay, elecRelated and configure fields on device. It returns false only for a null
     * device and true otherwise; whether the text changed is only logged by comparing with
     * getConfigureInit. The serial-port lists of the listed beans are filtered in place along the
     * way.
     */
    public static boolean buildConfigure(List<DeviceConfigureBean> deviceList, DeviceConfigureBean device) {
        if (device == null) {
            return false;
        }
        String reportingCycleSecond = device.getReportingCycleSecond();
        List<ReportingCycleBean> cycleList = device.getmRepoertingCycleBeanList();
        int cycleCount;
        if (cycleList == null) {
            cycleCount = 0;
        } else {
            cycleCount = cycleList.size();
        }

        // First pass: every cycle whose sequence number contains the digit 1, such as "01" but
        // also "10" or "11", takes the device-wide reportingCycleSecond, so the second pass writes
        // that value into the text. Beans made by createDeviceConfigure are numbered "00" to "03",
        // so there only "01" is affected.
        for (int index = 0; index < cycleCount; index++) {
            ReportingCycleBean cycle = cycleList.get(index);
            if (cycle != null) {
                String sequenceNumber = cycle.getSequenceNumber();
                if (!TextUtils.isEmpty(sequenceNumber) && sequenceNumber.contains("1")) {
                    cycle.setCycSecond(reportingCycleSecond);
                }
            }
        }

        // With no cycles the entry text is "0", so an empty list yields "020040" once the prefix
        // is added.
        String cycleText = cycleCount == 0 ? "0" : "";
        for (int index = 0; index < cycleCount; index++) {
            ReportingCycleBean cycle = cycleList.get(index);
            if (cycle != null) {
                String sequenceNumber = cycle.getSequenceNumber();
                String cycSecond = cycle.getCycSecond();
                String reportingType = cycle.getReportingType();
                // Each entry is sequence number, five-byte seconds and reporting type, closed with
                // "#": sequence "01", seconds "600" and type "1" give "01006001#". Null entries
                // are skipped without any mark.
                cycleText = cycleText + String.valueOf(sequenceNumber + padToFive(cycSecond) + reportingType + "#");
            }
        }

        String reportingCycle = String.valueOf("02004" + cycleText);
        // A null cycle list keeps whatever reporting cycle the device already had, while an empty
        // list replaces it with "020040".
        device.setReportingCycle(cycleList == null ? device.getReportingCycle() : reportingCycle);
        // The delay seconds are padded to five bytes, so a delay of "2" produces "040010400002#";
        // an empty or over-long value produces five zeros in that place.
        device.setInfraredDelay(String.valueOf("0400104" + padToFive(device.getInfraredDelaySecond()) + "#"));

        int deviceCount;
        if (deviceList == null) {
            deviceCount = 0;
        } else {
            deviceCount = deviceList.size();
        }

        // The device count is rendered as three digits, so two beans give "002".
        String deviceCountField = padToThree(String.valueOf(deviceCount));
        String devicesText = deviceCount == 0 ? "0" : "";
        // Each non-null bean in deviceList contributes one "#"-terminated record; null entries add
        // no record but are still included in deviceCountField.
        for (int index = 0; index < deviceCount; index++) {
            DeviceConfigureBean item = deviceList.get(index);
            if (item != null) {
                String manufacturer = item.getManufacturer();
                String manufacturerLength = lengthField2(manufacturer);
                String model = item.getModel();
                String modelLength = lengthField2(model);
                // getDeviceType is rendered as decimal text and padded to four, so type 12 becomes
                // "0012" and a type of five or more digits becomes "0000".
                String deviceType = padToFour(String.valueOf(item.getDeviceType()));
                String description = item.getDescription();
                String descriptionLength = lengthField2(description);
                String virtualAddress = item.getVirtualAddress();
                List<SerialPortBean> serialPorts = item.getmSerialPortBeanList();
                int portCount;
                if (serialPorts == null) {
                    portCount = 0;
                } else {
                    portCount = serialPorts.size();
                }

                // Keep only the serial ports that carry an address.
                List<SerialPortBean> validPorts = new ArrayList<>();
                for (int portIndex = 0; portIndex < portCount; portIndex++) {
                    SerialPortBean port = serialPorts.get(portIndex);
                    if (port != null && !TextUtils.isEmpty(port.getElecAddress())) {
                        validPorts.add(port);
                    }
                }

                // The list returned by getmSerialPortBeanList is cleared and refilled with the
                // kept ports, so the filtering acts on that list itself, not on a copy. A null or
                // empty list is left as it is.
                if (serialPorts != null && serialPorts.size() > 0) {
                    serialPorts.clear();
                    serialPorts.addAll(validPorts);
                }

                int validCount;
                if (serialPorts == null) {
                    validCount = 0;
                } else {
                    validCount = serialPorts.size();
                }

                String portsText = validCount == 0 ? "0" : "";
                // Each kept port is written as its number, the three-digit byte length of its
                // address text and the address text itself: port 1 with "1-3" gives "10031-3". The
                // address text is copied verbatim, not expanded through parseAddressList.
                for (int portIndex = 0; portIndex < validCount; portIndex++) {
                    SerialPortBean port = serialPorts.get(portIndex);
                    if (port != null) {
                        String portNumber = "" + port.getSerialPortNumber();
                        String elecAddress = port.getElecAddress();
                        if (!TextUtils.isEmpty(elecAddress)) {
                            String addressLength = "" + port.getElecAddressLength();
                            portsText = portsText + String.valueOf(portNumber + lengthField3(elecAddress) + elecAddress);
                        } else {
                            validCount--;
                        }
                    }
                }

                // The port section starts with the unpadded count of kept ports: one port as above
                // gives "110031-3", ten ports would start with "10", and no ports give just "0".
                String portsField = String.valueOf(validCount);
                if (validCount >= 1) {
                    portsField = portsField + portsText;
                }

                // Record layout: two-digit manufacturer length, manufacturer, two-digit model
                // length, model, four-digit device type, two-digit description length,
                // description, virtual address as stored, the port section, then "#". Manufacturer
                // "AB", model "X1", type 12, empty description, virtual address "01" and no ports
                // give "02AB02X1001200010#".
                devicesText = devicesText + String.valueOf(manufacturerLength + manufacturer + modelLength + model
                        + deviceType + descriptionLength + description + virtualAddress + portsField + "#");
            }
        }

        device.getElecRelated();
        // With no beans the electric section is "03" followed by a fixed zero-filled text and "#";
        // otherwise it is "03", the three-digit count and the records, for example "03002"
        // followed by two records.
        if (deviceCount < 1) {
            device.setElecRelated(String.valueOf("03" + "0000000000000000#"));
        } else {
            device.setElecRelated(String.valueOf("03" + deviceCountField + devicesText));
        }

        // The four sections are joined in a fixed order (serial port, reporting cycle, electric,
        // infrared delay), each followed by ":". getSerialPort is used as stored and is not
        // rebuilt here, and the cycle and delay parts are read back through the getters, so the
        // setters above must run first.
        String configure = String.valueOf(device.getSerialPort() + ":" + device.getReportingCycle() + ":"
                + device.getElecRelated() + ":" + device.getInfraredDelay() + ":");
        device.setConfigure(configure);
        String configureInit = device.getConfigureInit();
        Logger.logInfo(Logger.getCallerTag(), "--打包前-->configure=" + configureInit);
        Logger.logInfo(Logger.getCallerTag(), "--打包后-->configure=" + configure);
        // The comparison with the initial configure text only feeds the log; it changes neither
        // the return value nor any field.
        boolean same = configure.equals(configureInit);
        Logger.logInfo(Logger.getCallerTag(), "--打包后-->前后是否相同configure=" + same);
        return true;
    }

    /**
     * Turns the cabinet rows built by cabinetConfigItems back into a port description: rows
     * numbered 37 to 41 hold the ComBean lists for ports 0 to 4, each formatted by comListToString
     * and concatenated in that order. Other rows are ignored, a later row with the same number
     * replaces an earlier one, and a null or empty item list gives "". Port 1 with addresses 3 and
     * 5 in state 0 and no other port rows give "1=3,5;".
     */
    public static String buildCabinetDescription(List<ConfigItemBean> itemList) {
        String description;
        if (itemList != null && itemList.size() > 0) {
            int size = itemList.size();
            List<ComBean> com0List = new ArrayList<>();
            List<ComBean> com1List = new ArrayList<>();
            List<ComBean> com2List = new ArrayList<>();
            List<ComBean> com3List = new ArrayList<>();
            List<ComBean> com4List = new ArrayList<>();

            for (int index = 0; index < size; index++) {
                ConfigItemBean item = itemList.get(index);
                if (item != null) {
                    switch (item.getNumber()) {
                        case 37:
                            com0List = item.getmComBeanList();
                            break;
                        case 38:
                            com1List = item.getmComBeanList();
                            break;
                        case 39:
                            com2List = item.getmComBeanList();
                            break;
                        case 40:
                            com3List = item.getmComBeanList();
                            break;
                        case 41:
                            com4List = item.getmComBeanList();
                            break;
                        default:
                            break;
                    }
                }
            }

            Logger.logInfo(Logger.getCallerTag(), "-->com0List=" + com0List.size() + "-->com1List=" + com1List.size()
                    + "-->com2List=" + com2List.size() + "-->com3List=" + com3List.size() + "-->com4List="
                    + com4List.size());
            description = String.valueOf(comListToString(com0List) + comListToString(com1List)
                    + comListToString(com2List) + comListToString(com3List) + comListToString(com4List));
            Logger.logInfo(Logger.getCallerTag(), "-->cabinetDescription=" + description);
        } else {
            description = "";
        }

        return description;
    }

    // Formats the selected addresses of one port as "port=addr,addr;".
    private static String comListToString(List<ComBean> comList) {
        int count = comList == null ? 0 : comList.size();
        String addresses = "";
        // -1 marks that no non-null entry was seen; the port number is taken from the last
        // non-null entry, so a list mixing ports is labelled with the last one's number.
        int serialNumber = -1;

        for (int index = 0; index < count; index++) {
            ComBean com = comList.get(index);
            if (com != null) {
                serialNumber = com.getComSerialNumber();
                int address = com.getAddress();
                // Only entries in state 0 are listed; each address is prepended with a comma and
                // substring(1) below drops the first one, so addresses 3 and 5 on port 1 build
                // ",3,5" and then "1=3,5;".
                if (com.getState() == 0) {
                    addresses = addresses + String.valueOf("," + address);
                }
            }
        }

        // When no entry is in state 0 the empty address text itself is returned, so that port adds
        // nothing to the description.
        return serialNumber != -1 && !TextUtils.isEmpty(addresses)
                ? String.valueOf(serialNumber + "=" + addresses.substring(1, addresses.length()) + ";")
                : addresses;
    }

    /**
     * Gathers getAddressFinalValue of every state-0 ComBean across all items, whatever the item
     * number, keeping item and list order and any duplicates. With the values built by
     * collectComBeans, port 2 address 7 comes back as 131079. A null or empty list gives an empty
     * list, never null.
     */
    public static List<Integer> collectAddresses(List<ConfigItemBean> itemList) {
        List<Integer> addresses = new ArrayList<>();
        if (itemList != null && itemList.size() > 0) {
            int size = itemList.size();

            for (int index = 0; index < size; index++) {
                ConfigItemBean item = itemList.get(index);
                if (item != null) {
                    item.getNumber();
                    List<ComBean> comList = item.getmComBeanList();
                    if (comList != null && comList.size() > 0) {
                        int comCount = comList.size();

                        for (int comIndex = 0; comIndex < comCount; comIndex++) {
                            ComBean com = comList.get(comIndex);
                            if (com != null && com.getState() == 0) {
                                addresses.add(com.getAddressFinalValue());
                            }
                        }
                    }
                }
            }
        }

        return addresses;
    }

    /**
     * Builds a complete configure text for a single device around fixed serial-port text: the
     * reporting-cycle section as given unless empty, then an electric section of "03" with count
     * "001" holding one record, then the infrared-delay section or its default. Manufacturer and
     * model get two-digit byte lengths computed here, while descriptionLength is inserted exactly
     * as passed, so the caller supplies it in the same two-digit form.
     */
    public static String buildConfigHeader(String manufacturer, String model, String descriptionLength,
            String description, String reportingCycle, String infraredDelay) {
        String manufacturerLength = lengthField2(manufacturer);
        String modelLength = lengthField2(model);
        // The default cycle and delay texts follow the layout buildConfigure produces, the "02004"
        // prefix with sequence, five-digit seconds, type and "#" entries, and "0400104" with five
        // digits and "#". Nothing is inserted between sections, so passed sections must already
        // end in ":", as the ones from createDeviceConfigure do. Unlike a buildConfigure record,
        // the four-character field after the model and the tail after the description are fixed
        // text.
        return new StringBuilder()
                .append("V1.1010051104300200000000000000#2104300200000000000000#3104300200000000000000#4104300200000000000000#5104300200000000000000#:")
                .append(TextUtils.isEmpty(reportingCycle) ? "0200400006000#01006000#02006000#03006000#:" : reportingCycle)
                .append("03001")
                .append(manufacturerLength).append(manufacturer).append(modelLength).append(model).append("0012")
                .append(descriptionLength).append(description).append("000#:")
                .append(TextUtils.isEmpty(infraredDelay) ? "040010400002#:" : infraredDelay).toString();
    }

    /**
     * Creates a new DeviceConfigureBean at position with default configure text, taking
     * description, cycle and delay seconds, cycle type, gateway, version, manufacturer name and
     * device type from bean when it is non-null and falling back to fixed defaults otherwise.
     * Empty manufacturer or model are replaced with "1". Four ReportingCycleBeans and one
     * InfraredDelayBean are created to match the generated sections.
     */
    public static DeviceConfigureBean createDeviceConfigure(int position, DeviceConfigureBean bean,
            String manufacturer, String model) {
        String manufacturerText;
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturerText = "1";
        } else {
            manufacturerText = manufacturer;
        }

        String modelText;
        if (TextUtils.isEmpty(model)) {
            modelText = "1";
        } else {
            modelText = model;
        }

        int manufacturerLength = utf8Length(manufacturerText);
        int modelLength = utf8Length(modelText);
        String description;
        if (bean == null) {
            description = "";
        } else {
            description = bean.getDescription();
        }

        String descriptionLength = lengthField2(description);
        // The two-digit description length is parsed back to a number, for example "07" to 7;
        // descriptions of 100 bytes or more give "00" and so 0.
        int descriptionLengthValue = Integer.parseInt(descriptionLength);
        String reportingCycleSecond = bean == null ? "00600" : bean.getReportingCycleSecond();
        String infraredDelaySecond = bean == null ? "00000" : bean.getInfraredDelaySecond();
        String reportingCycleType;
        if (bean == null) {
            reportingCycleType = "0";
        } else {
            reportingCycleType = bean.getReportingCycleType();
        }

        // Both seconds values go through padToFive, so "600" becomes "00600" and parses back to
        // 600. A value over five bytes becomes "00000" and so 0, and non-numeric text of up to
        // five bytes makes Integer.parseInt throw.
        String cycleField = padToFive(reportingCycleSecond);
        String delayField = padToFive(infraredDelaySecond);
        int cycleValue = Integer.parseInt(cycleField);
        int delayValue = Integer.parseInt(delayField);
        // The configure text embeds cycleField in the "01" cycle entry, the description with its
        // length in the electric section and delayField in the infrared section; everything else
        // is fixed text.
        String configure = "V1.1010051104300220100100000000#2104300220100100000000#3104300220100100000000#4104300220100100000000#5104300220100100000000#:0200400006000#01"
                + cycleField + "1#02006000#03006000#:030010110110001" + descriptionLength + description
                + "0011000#:0400104" + delayField + "#:";
        List<ReportingCycleBean> cycleList = new ArrayList<>();
        String reportingCycle = "0200400006000#01" + cycleField + "1#02006000#03006000#:";
        int defaultDeviceType = 0;

        // Builds cycle entries "00" to "03": index 1 becomes "01" + cycleField + "1" with
        // reporting type "1", the others "0" + index + "006000" with type "0". With cycleField
        // "00600" the subentries are "00006000", "01006001", "02006000" and "03006000". Every bean
        // receives cycleField as its seconds, and buildConfigure later replaces the seconds of
        // entry "01" with the device's reportingCycleSecond.
        for (int index = 0; index < 4; index++) {
            String sequenceNumber = "0" + index;
            String reportingType = String.valueOf(index == 1 ? 1 : 0);
            StringBuilder builder;
            if (index == 1) {
                builder = new StringBuilder();
                builder.append("01");
                builder.append(cycleField);
                builder.append("1");
            } else {
                builder = new StringBuilder();
                builder.append("0");
                builder.append(index);
                builder.append("006000");
            }
            String cycleSubentry = builder.toString();
            cycleList.add(new ReportingCycleBean(sequenceNumber, cycleField, reportingType, 4, reportingCycle,
                    cycleSubentry));
        }

        List<InfraredDelayBean> delayList = new ArrayList<>();
        String infraredDelay = "0400104" + delayField + "#:";

        // The loop runs exactly once, creating a single delay entry that carries delayField.
        for (int index = 0; index < 1; index++) {
            String delaySubentry = "00104" + delayField + "#:";
            delayList.add(new InfraredDelayBean(1, "04", delayField, infraredDelay, delaySubentry));
        }

        // Without a bean the gateway id defaults to "1" and the version to -1.
        String gatewayId = bean == null ? "1" : bean.getGatewayId();
        int version = bean == null ? -1 : bean.getVersion();
        // Unlike reportingCycle above, which fixes the "01" entry's type to "1", these texts use
        // reportingCycleType, which is "0" when bean is null, and they carry no trailing ":".
        String reportingCycleConfig = "0200400006000#01" + cycleField + reportingCycleType + "#02006000#03006000#";
        String reportingCycleConfigInit = "0200400006000#01" + cycleField + reportingCycleType + "#02006000#03006000#";
        String header = buildConfigHeader(manufacturerText, modelText, descriptionLength, description, reportingCycle,
                infraredDelay);
        String infraredDelayConfig = "0400104" + delayField + "#";
        String infraredDelayConfigInit = "0400104" + delayField + "#";
        String manufacturerName = bean == null ? "" : bean.getManufacturerName();
        int deviceType = bean != null ? bean.getDeviceType() : defaultDeviceType;
        // The seconds are stored as plain numbers without padding, so "00600" is kept as "600".
        String cycleSecond = String.valueOf(cycleValue);
        String cycleSecondInit = String.valueOf(cycleValue);
        String delaySecond = String.valueOf(delayValue);
        String delaySecondInit = String.valueOf(delayValue);
        // The constructor receives configure twice and each current value next to an Init value
        // built identically.
        return new DeviceConfigureBean(position, true, 0, gatewayId, version, configure, configure,
                "V1.1010051104300200000000000000#2104300200000000000000#3104300200000000000000#4104300200000000000000#5104300200000000000000#",
                reportingCycleConfig, reportingCycleConfigInit, header, infraredDelayConfig, infraredDelayConfigInit,
                manufacturerLength, manufacturerName, manufacturerText, manufacturerText, modelLength, modelText,
                modelText, deviceType, descriptionLengthValue, description, "00", 0, null, cycleList, delayList,
                cycleSecond, cycleSecondInit, reportingCycleType, delaySecond, delaySecondInit);
    }

    /**
     * Builds the detail rows for an electric meter of the given type, each a ConfigItemBean with a
     * row id, the type, a Chinese title, the value text, an icon and two integer settings. A row
     * id keeps the same title in every layout: 1 name, 2 address, 3 status, 21 manufacturer, 22
     * model, 4 connected device, 5 and 6 user and device subitems, 11 energy subitem, 7 rated
     * current, 8 cable size, 12 capacity, 9 and 10 no-load and rated power. A null context returns
     * null, and the rating rows always carry empty values here.
     */
    public static List<ConfigItemBean> electricConfigItems(Context context, int type, ElectricBean bean) {
        if (context == null) {
            return null;
        }
        List<ConfigItemBean> list = new ArrayList<>();
        String name;
        if (bean == null) {
            name = "";
        } else {
            name = bean.getUserSubMeteringName();
        }

        String address;
        if (bean == null) {
            address = "";
        } else {
            address = String.valueOf(bean.getElectricAddress());
        }

        String status;
        if (bean == null) {
            status = "";
        } else {
            status = String.valueOf(bean.getElectricStatus());
        }

        String manufacturer;
        if (bean == null) {
            manufacturer = "";
        } else {
            manufacturer = String.valueOf(bean.getCircuitBreakerManufacturer());
        }

        String model;
        if (bean == null) {
            model = "";
        } else {
            model = String.valueOf(bean.getElectricModel());
        }

        // Numeric bean fields become text through String.valueOf; energyItem becomes "0" when bean
        // is null, while the other values become empty.
        String protocolType = bean != null ? String.valueOf(bean.getElectricProtocolType()) : "";
        String energyItem = String.valueOf(bean == null ? 0 : bean.getEnergyItemId());

        // Types 1, 12, 16, 46 and 47 get eleven rows with energy subitem and capacity but no user
        // or device subitem; for 46 and 47 the energy row's two settings are 0 instead of 1.
        switch (type) {
            case 1:
            case 12:
            case 16:
            case 46:
            case 47: {
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", protocolType, R.drawable.ic_config_info, 1, 0));
                int energyOption;
                int energyFlag;
                if (type != 46 && type != 47) {
                    energyOption = 1;
                    energyFlag = 1;
                } else {
                    energyOption = 0;
                    energyFlag = 0;
                }
                list.add(new ConfigItemBean(11, type, "能源分项", energyItem, R.drawable.ic_config_info, energyOption, energyFlag));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(12, type, "容量(kVA)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                return list;
            }
            // Types 2, 4, 6 and 13 get twelve rows with user and device subitems and cable size,
            // but no energy or capacity row.
            case 2:
            case 4:
            case 6:
            case 13:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", protocolType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(8, type, "电缆规格(mm2)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                return list;
            // Types 5, 14 and 17 get only the five basic rows plus rated current.
            case 5:
            case 14:
            case 17:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", "", R.drawable.ic_config_edit, 0, 1));
                return list;
            // Type 37 gets the largest layout, thirteen rows, combining the subitem rows with
            // energy and capacity.
            case 37:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", protocolType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(11, type, "能源分项", energyItem, R.drawable.ic_config_info, 1, 1));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(12, type, "容量(kVA)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                return list;
            // Types 43 and 44 get the subitem rows without energy, capacity or cable size, eleven
            // rows in all.
            case 43:
            case 44:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", protocolType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", "", R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", "", R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", "", R.drawable.ic_config_edit, 0, 0));
                return list;
            // Every other type gets the five basic rows; for 7 to 11 and 30 to 36 the name row
            // uses the transpant_image icon with settings -1 and 0 instead of the edit icon with 0
            // and 1.
            default: {
                int nameIcon;
                int nameOption;
                int nameFlag;
                switch (type) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        nameIcon = R.drawable.transpant_image;
                        nameOption = -1;
                        nameFlag = 0;
                        break;
                    default:
                        nameIcon = R.drawable.ic_config_edit;
                        nameOption = 0;
                        nameFlag = 1;
                        break;
                }
                list.add(new ConfigItemBean(1, type, "名称", name, nameIcon, nameOption, nameFlag));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", status, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", manufacturer, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                return list;
            }
        }
    }

    /**
     * Builds the same row layouts as electricConfigItems from a ModuleConfigBean, but fills every
     * row from the bean: the manufacturer row shows getBusi, the energy row shows getRatio and the
     * connected-device row shows getCircumscribedDeviceType. Type 45 is listed on its own with the
     * five basic rows, the same rows the default branch gives other unlisted types. A null context
     * returns null.
     */
    public static List<ConfigItemBean> moduleConfigItems(Context context, int type, ModuleConfigBean bean) {
        if (context == null) {
            return null;
        }
        List<ConfigItemBean> list = new ArrayList<>();
        String name;
        if (bean == null) {
            name = "";
        } else {
            name = bean.getName();
        }

        String address;
        if (bean == null) {
            address = "";
        } else {
            address = String.valueOf(bean.getAddress());
        }

        String state;
        if (bean == null) {
            state = "";
        } else {
            state = String.valueOf(bean.getState());
        }

        String busi;
        if (bean == null) {
            busi = "";
        } else {
            busi = String.valueOf(bean.getBusi());
        }

        String model = bean != null ? String.valueOf(bean.getModel()) : "";
        if (bean != null) {
            String.valueOf(bean.getElectricDeviceType());
        }

        // Numeric and float fields fall back to 0 or 0.0F when bean is null, so those rows show
        // "0" or "0.0" rather than empty text, while name, address, state, busi and model become
        // empty.
        String circumscribedDeviceType = String.valueOf(bean == null ? 0 : bean.getCircumscribedDeviceType());
        String userSubItem = String.valueOf(bean == null ? 0 : bean.getUserSubItem());
        String deviceSubItem = String.valueOf(bean == null ? 0 : bean.getDeviceSubItem());
        String ratio = String.valueOf(bean == null ? 0 : bean.getRatio());
        String ratedCurrent = String.valueOf(bean == null ? 0.0F : bean.getRatedCurrent());
        String cableType = String.valueOf(bean == null ? 0.0F : bean.getCableType());
        String idlerPower = String.valueOf(bean == null ? 0.0F : bean.getIdlerPower());
        String ratedPower = String.valueOf(bean == null ? 0.0F : bean.getRatedPower());
        String lineCapacity = String.valueOf(bean != null ? bean.getLineCapacity() : 0.0F);

        switch (type) {
            case 1:
            case 12:
            case 16:
            case 46:
            case 47: {
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", circumscribedDeviceType, R.drawable.ic_config_info, 1, 0));
                int energyOption;
                int energyFlag;
                if (type != 46 && type != 47) {
                    energyOption = 1;
                    energyFlag = 1;
                } else {
                    energyOption = 0;
                    energyFlag = 0;
                }
                list.add(new ConfigItemBean(11, type, "能源分项", ratio, R.drawable.ic_config_info, energyOption, energyFlag));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", ratedCurrent, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(12, type, "容量(kVA)", lineCapacity, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", idlerPower, R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", ratedPower, R.drawable.ic_config_edit, 0, 0));
                return list;
            }
            case 2:
            case 4:
            case 6:
            case 13:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", circumscribedDeviceType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", userSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", deviceSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", ratedCurrent, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(8, type, "电缆规格(mm2)", cableType, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", idlerPower, R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", ratedPower, R.drawable.ic_config_edit, 0, 0));
                return list;
            case 5:
            case 14:
            case 17:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", ratedCurrent, R.drawable.ic_config_edit, 0, 1));
                return list;
            case 37:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", circumscribedDeviceType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", userSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", deviceSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(11, type, "能源分项", ratio, R.drawable.ic_config_info, 1, 1));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", ratedCurrent, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(12, type, "容量(kVA)", lineCapacity, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", idlerPower, R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", ratedPower, R.drawable.ic_config_edit, 0, 0));
                return list;
            case 43:
            case 44:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(4, type, "接入设备", circumscribedDeviceType, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(5, type, "用户分项", userSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(6, type, "设备分项", deviceSubItem, R.drawable.ic_config_info, 1, 0));
                list.add(new ConfigItemBean(7, type, "额定电流(A)", ratedCurrent, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(9, type, "空载功率(kW)", idlerPower, R.drawable.ic_config_edit, 0, 0));
                list.add(new ConfigItemBean(10, type, "额定功率(kW)", ratedPower, R.drawable.ic_config_edit, 0, 0));
                return list;
            case 45:
                list.add(new ConfigItemBean(1, type, "名称", name, R.drawable.ic_config_edit, 0, 1));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                return list;
            default: {
                int nameIcon;
                int nameOption;
                // nameFlag starts at 1 and drops to 0 only for the listed types, giving the same
                // name row as electricConfigItems.
                int nameFlag = 1;
                switch (type) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        nameIcon = R.drawable.transpant_image;
                        nameOption = -1;
                        nameFlag = 0;
                        break;
                    default:
                        nameIcon = R.drawable.ic_config_edit;
                        nameOption = 0;
                        break;
                }
                list.add(new ConfigItemBean(1, type, "名称", name, nameIcon, nameOption, nameFlag));
                list.add(new ConfigItemBean(2, type, "通信地址", address, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(3, type, "通信状态", state, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(21, type, "厂家", busi, R.drawable.ic_config_info, 0, 0));
                list.add(new ConfigItemBean(22, type, "型号", model, R.drawable.ic_config_info, 0, 0));
                return list;
            }
        }
    }

    /**
     * Looks up the display name of itemId among the subentry names SubentryNameManager returns for
     * type, falling back to the un_configured string from the application resources. The fallback
     * is read before the context check, so a null context still returns it. The loop does not stop
     * at the first hit, so when several entries share itemId the last one wins.
     */
    public static String subentryName(Context context, int type, int itemId) {
        String itemName = EApplication.getInstance().getResources().getString(R.string.un_configured);
        if (context == null) {
            return itemName;
        }
        List<SubentryNameBean> list = SubentryNameManager.getInstance(context).getSubentryNames(type);
        if (type != 3) {
            if (type == 4) {
                list = SubentryNameManager.getInstance(context).getSubentryNames(type);
            }
        } else {
            list = SubentryNameManager.getInstance(context).getSubentryNames(type);
        }

        int count = list == null ? 0 : list.size();
        for (int index = 0; index < count; index++) {
            SubentryNameBean subentry = list.get(index);
            if (subentry != null && subentry.getItemId() == itemId) {
                itemName = subentry.getItemName();
            }
        }

        return itemName;
    }

    /**
     * Builds the rows for a cabinet: rows 31 to 36 and 49 describe the cabinet, and each serial
     * port 0 to 4 that has ComBeans in the bean's list adds one row, numbered 37 to 41, carrying
     * that port's entries, which buildCabinetDescription later reads back. A null context returns
     * null; a null bean gives empty values and no port rows.
     */
    public static ArrayList<ConfigItemBean> cabinetConfigItems(Context context, int type, CabinetBean bean) {
        if (context == null) {
            return null;
        }
        ArrayList<ConfigItemBean> list = new ArrayList<>();
        String numberTitle = type == 0 ? "归属编号" : "归属编号(1-99)";
        String cabinetName = bean == null ? "" : bean.getCabinetName();
        // Type 0 shows getCabinetNumber under the plain title; other types show getCabinetId under
        // the title with the 1-99 range.
        String cabinetNumber = bean == null ? "" : type == 0 ? bean.getCabinetNumber() : bean.getCabinetId();
        String cabinetType = bean == null ? "" : "" + bean.getCabinetType();
        String manufacturer = bean == null ? "" : bean.getManufacturer();
        String modelNumber = bean == null ? "" : bean.getCabinetModelNumber();
        String attributionSign;
        if (bean == null) {
            attributionSign = "";
        } else {
            attributionSign = bean.getAttributionSign();
        }

        String gatewayId = bean != null ? bean.getGatewayId() : "";
        int flag;
        // flag is 0 for type 0 and 1 otherwise, and is applied to the name, number and type rows
        // only.
        if (type == 0) {
            flag = 0;
        } else {
            flag = 1;
        }

        list.add(new ConfigItemBean(31, type, "名称", cabinetName, R.drawable.ic_config_edit, 1, flag));
        // The number and gateway rows take setting 0 for type 0 and 1 otherwise; the other
        // descriptive rows always use 1.
        list.add(new ConfigItemBean(32, type, numberTitle, cabinetNumber, R.drawable.ic_config_edit, type == 0 ? 0 : 1, flag));
        list.add(new ConfigItemBean(33, type, "归属类型", cabinetType, R.drawable.ic_config_info, 1, flag));
        list.add(new ConfigItemBean(49, type, "归属网关", gatewayId, R.drawable.ic_config_info, type == 0 ? 0 : 1, 0));
        list.add(new ConfigItemBean(34, type, "成套厂家", manufacturer, R.drawable.ic_config_edit, 1, 0));
        list.add(new ConfigItemBean(35, type, "归属型号", modelNumber, R.drawable.ic_config_edit, 1, 0));
        list.add(new ConfigItemBean(36, type, "归属标识", attributionSign, R.drawable.ic_config_edit, 1, 0));
        List<ComBean> comList;
        if (bean == null) {
            comList = null;
        } else {
            comList = bean.getmComBeanList();
        }

        List<ComBean> com0List = new ArrayList<>();
        List<ComBean> com1List = new ArrayList<>();
        List<ComBean> com2List = new ArrayList<>();
        List<ComBean> com3List = new ArrayList<>();
        List<ComBean> com4List = new ArrayList<>();
        if (comList != null && comList.size() > 0) {
            int size = comList.size();

            // ComBeans are grouped by port in list order; null entries and entries with a port
            // number outside 0 to 4 are dropped, and ports without entries get no row at all.
            for (int index = 0; index < size; index++) {
                ComBean com = comList.get(index);
                if (com != null) {
                    switch (com.getComSerialNumber()) {
                        case 0:
                            com0List.add(com);
                            break;
                        case 1:
                            com1List.add(com);
                            break;
                        case 2:
                            com2List.add(com);
                            break;
                        case 3:
                            com3List.add(com);
                            break;
                        case 4:
                            com4List.add(com);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Port rows reuse the attribution title and attributionSign value and use the constructor
        // that takes the port's ComBean list as its last argument.
        if (com0List.size() > 0) {
            list.add(new ConfigItemBean(37, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com0List));
        }

        if (com1List.size() > 0) {
            list.add(new ConfigItemBean(38, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com1List));
        }

        if (com2List.size() > 0) {
            list.add(new ConfigItemBean(39, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com2List));
        }

        if (com3List.size() > 0) {
            list.add(new ConfigItemBean(40, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com3List));
        }

        if (com4List.size() > 0) {
            list.add(new ConfigItemBean(41, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com4List));
        }

        return list;
    }

    /**
     * Builds the same rows as cabinetConfigItems, but takes the port entries from comList instead
     * of the bean's own list, so a null bean still yields port rows when comList has entries.
     */
    public static ArrayList<ConfigItemBean> cabinetConfigItemsWithCom(Context context, int type, CabinetBean bean,
            List<ComBean> comList) {
        if (context == null) {
            return null;
        }
        ArrayList<ConfigItemBean> list = new ArrayList<>();
        String numberTitle = type == 0 ? "归属编号" : "归属编号(1-99)";
        String cabinetName = bean == null ? "" : bean.getCabinetName();
        String cabinetNumber = bean == null ? "" : type == 0 ? bean.getCabinetNumber() : bean.getCabinetId();
        String cabinetType = bean == null ? "" : "" + bean.getCabinetType();
        String manufacturer = bean == null ? "" : bean.getManufacturer();
        String modelNumber = bean == null ? "" : bean.getCabinetModelNumber();
        String attributionSign;
        if (bean == null) {
            attributionSign = "";
        } else {
            attributionSign = bean.getAttributionSign();
        }

        String gatewayId = bean != null ? bean.getGatewayId() : "";
        int flag;
        if (type == 0) {
            flag = 0;
        } else {
            flag = 1;
        }

        list.add(new ConfigItemBean(31, type, "名称", cabinetName, R.drawable.ic_config_edit, 1, flag));
        list.add(new ConfigItemBean(32, type, numberTitle, cabinetNumber, R.drawable.ic_config_edit, type == 0 ? 0 : 1, flag));
        list.add(new ConfigItemBean(33, type, "归属类型", cabinetType, R.drawable.ic_config_info, 1, flag));
        list.add(new ConfigItemBean(49, type, "归属网关", gatewayId, R.drawable.ic_config_info, type == 0 ? 0 : 1, 0));
        list.add(new ConfigItemBean(34, type, "成套厂家", manufacturer, R.drawable.ic_config_edit, 1, 0));
        list.add(new ConfigItemBean(35, type, "归属型号", modelNumber, R.drawable.ic_config_edit, 1, 0));
        list.add(new ConfigItemBean(36, type, "归属标识", attributionSign, R.drawable.ic_config_edit, 1, 0));
        // Grouping and port rows follow the same rules as in cabinetConfigItems.
        List<ComBean> com0List = new ArrayList<>();
        List<ComBean> com1List = new ArrayList<>();
        List<ComBean> com2List = new ArrayList<>();
        List<ComBean> com3List = new ArrayList<>();
        List<ComBean> com4List = new ArrayList<>();
        if (comList != null && comList.size() > 0) {
            int size = comList.size();

            for (int index = 0; index < size; index++) {
                ComBean com = comList.get(index);
                if (com != null) {
                    switch (com.getComSerialNumber()) {
                        case 0:
                            com0List.add(com);
                            break;
                        case 1:
                            com1List.add(com);
                            break;
                        case 2:
                            com2List.add(com);
                            break;
                        case 3:
                            com3List.add(com);
                            break;
                        case 4:
                            com4List.add(com);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (com0List.size() > 0) {
            list.add(new ConfigItemBean(37, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com0List));
        }

        if (com1List.size() > 0) {
            list.add(new ConfigItemBean(38, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com1List));
        }

        if (com2List.size() > 0) {
            list.add(new ConfigItemBean(39, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com2List));
        }

        if (com3List.size() > 0) {
            list.add(new ConfigItemBean(40, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com3List));
        }

        if (com4List.size() > 0) {
            list.add(new ConfigItemBean(41, type, "归属标识", attributionSign, R.drawable.ic_config_info, 1, com4List));
        }

        return list;
    }

    /**
     * Expands the serial ports of every bean in deviceList into one ComBean per positive address,
     * appending to comList and returning it. Both serialPortList and comList are supplied by the
     * caller and grow in place: serialPortList first receives the ports of all beans, then each
     * port's address text is parsed. New entries start in state 1, and each keeps the full address
     * list of its port.
     */
    public static List<ComBean> collectComBeans(List<DeviceConfigureBean> deviceList, List<SerialPortBean> serialPortList,
            List<ComBean> comList) {
        int deviceCount;
        if (deviceList == null) {
            deviceCount = 0;
        } else {
            deviceCount = deviceList.size();
        }

        String gatewayId = "";

        // gatewayId is overwritten for each non-null bean, so every ComBean built below carries
        // the id of the last non-null bean.
        for (int index = 0; index < deviceCount; index++) {
            DeviceConfigureBean device = deviceList.get(index);
            if (device != null) {
                gatewayId = device.getGatewayId();
                List<SerialPortBean> serialPorts = device.getmSerialPortBeanList();
                if (serialPorts != null && serialPorts.size() > 0) {
                    serialPortList.addAll(serialPorts);
                }
            }
        }

        // Parsing covers every port in serialPortList, including any the caller put there before
        // this call, not only those just added from deviceList.
        if (serialPortList != null && serialPortList.size() > 0) {
            int size = serialPortList.size();

            for (int index = 0; index < size; index++) {
                SerialPortBean serialPort = serialPortList.get(index);
                if (serialPort != null) {
                    int serialPortNumber = serialPort.getSerialPortNumber();
                    String elecAddress = serialPort.getElecAddress();
                    Logger.logInfo(Logger.getCallerTag(), "--打印--获取的串口实体数据-->comNumber=" + serialPortNumber
                            + "-->addressString=" + elecAddress);
                    // Port 2 with "1,3-4" expands to [1, 3, 4], giving ComBeans with final values
                    // 131073, 131075 and 131076.
                    List<Integer> addresses = parseAddressList(elecAddress);
                    if (addresses != null && addresses.size() > 0) {
                        int addressCount = addresses.size();

                        for (int addressIndex = 0; addressIndex < addressCount; addressIndex++) {
                            int address = addresses.get(addressIndex);
                            // Address 0 is skipped, so "0-3" yields entries only for 1 to 3.
                            if (address > 0) {
                                // The final value combines the port number (high part) with the address.
                                comList.add(new ComBean(gatewayId, serialPortNumber, 1, address,
                                        65536 * serialPortNumber + address, addresses));
                            }
                        }
                    }

                    // Collections.sort is stable, so after both sorts the second comparator
                    // decides the order and the first only settles its ties. The sort runs after
                    // each port, which gives the same final order as a single sort at the end.
                    Collections.sort(comList, new AddressComparator());
                    Collections.sort(comList, new SerialNumberComparator());
                }
            }
        }

        return comList;
    }

    /**
     * Sets state 0 on every entry of comList that matches some entry of selectedList by gateway
     * id, port number and address, and returns the same list. Entries with an empty gateway id on
     * either side never match, and entries without a match keep their state. Each selected entry
     * is compared with every entry, so the cost grows with the product of the two sizes.
     */
    public static List<ComBean> clearMatchingStates(List<ComBean> comList, List<ComBean> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            int selectedCount = selectedList.size();

            for (int index = 0; index < selectedCount; index++) {
                ComBean selected = selectedList.get(index);
                if (selected != null) {
                    int comSerialNumber = selected.getComSerialNumber();
                    int address = selected.getAddress();
                    String gatewayId = selected.getGatewayId();
                    if (comList != null && comList.size() > 0) {
                        int comCount = comList.size();

                        for (int comIndex = 0; comIndex < comCount; comIndex++) {
                            ComBean com = comList.get(comIndex);
                            if (com != null) {
                                int otherSerialNumber = com.getComSerialNumber();
                                int otherAddress = com.getAddress();
                                String otherGatewayId = com.getGatewayId();
                                if (!TextUtils.isEmpty(gatewayId) && !TextUtils.isEmpty(otherGatewayId)
                                        && gatewayId.equals(otherGatewayId) && comSerialNumber == otherSerialNumber
                                        && address == otherAddress) {
                                    com.setState(0);
                                }
                            }
                        }
                    }
                }
            }
        }

        return comList;
    }

    /**
     * Works like clearMatchingStates but sets state 2 and considers only selected entries on port
     * serialNumber; matches still need equal, non-empty gateway ids, the same port and the same
     * address, so entries on other ports are never touched.
     */
    public static List<ComBean> markComStates(int serialNumber, List<ComBean> comList, List<ComBean> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            int selectedCount = selectedList.size();

            for (int index = 0; index < selectedCount; index++) {
                ComBean selected = selectedList.get(index);
                if (selected != null) {
                    int comSerialNumber = selected.getComSerialNumber();
                    int address = selected.getAddress();
                    String gatewayId = selected.getGatewayId();
                    if (comSerialNumber == serialNumber && comList != null && comList.size() > 0) {
                        int comCount = comList.size();

                        for (int comIndex = 0; comIndex < comCount; comIndex++) {
                            ComBean com = comList.get(comIndex);
                            if (com != null) {
                                int otherSerialNumber = com.getComSerialNumber();
                                int otherAddress = com.getAddress();
                                String otherGatewayId = com.getGatewayId();
                                if (!TextUtils.isEmpty(gatewayId) && !TextUtils.isEmpty(otherGatewayId)
                                        && gatewayId.equals(otherGatewayId) && comSerialNumber == otherSerialNumber
                                        && address == otherAddress) {
                                    com.setState(2);
                                }
                            }
                        }
                    }
                }
            }
        }

        return comList;
    }

    /**
     * Returns true as soon as two different positions hold non-null beans with the same non-empty
     * model text; null beans and empty or null models never count. Every pair is checked once, the
     * inner index running down from the end toward first.
     */
    public static boolean hasDuplicateModel(List<DeviceConfigureBean> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (int first = 0; first < deviceList.size() - 1; first++) {
                for (int second = deviceList.size() - 1; second > first; second--) {
                    DeviceConfigureBean firstDevice = deviceList.get(first);
                    DeviceConfigureBean secondDevice = deviceList.get(second);
                    if (firstDevice != null && secondDevice != null) {
                        String firstModel = firstDevice.getModel();
                        String secondModel = secondDevice.getModel();
                        if (!TextUtils.isEmpty(firstModel) && !TextUtils.isEmpty(secondModel)
                                && firstModel.equals(secondModel)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Reports whether any bean in deviceList has exactly the given non-empty model. Lists with
     * fewer than two entries return false without looking, so a single bean with that model is not
     * reported.
     */
    public static boolean containsModel(List<DeviceConfigureBean> deviceList, String model) {
        int count;
        if (deviceList == null) {
            count = 0;
        } else {
            count = deviceList.size();
        }

        if (count < 2) {
            return false;
        } else {
            for (int index = 0; index < count; index++) {
                DeviceConfigureBean device = deviceList.get(index);
                if (device != null) {
                    String deviceModel = device.getModel();
                    if (!TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(model) && deviceModel.equals(model)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Reports whether addressText shares an address with any port numbered serialPortNumber in the
     * beans of deviceList, and treats a null context as a conflict. Both sides are expanded with
     * parseAddressList, so "3,9" conflicts with an existing "1-4" through address 3, and text
     * other than digits, commas and dashes can throw NumberFormatException. With checkType 0 the
     * comparison happens only when serialPortNumber is 0 or 1, so any other port returns false.
     */
    public static boolean hasSerialConflict(Context context, int checkType, List<DeviceConfigureBean> deviceList,
            String addressText, int serialPortNumber) {
        if (context == null) {
            return true;
        } else {
            List<SerialPortBean> matchingPorts = new ArrayList<>();
            int deviceCount = deviceList == null ? 0 : deviceList.size();

            for (int index = 0; index < deviceCount; index++) {
                DeviceConfigureBean device = deviceList.get(index);
                if (device != null) {
                    List<SerialPortBean> serialPorts = device.getmSerialPortBeanList();
                    int portCount = serialPorts == null ? 0 : serialPorts.size();

                    for (int portIndex = 0; portIndex < portCount; portIndex++) {
                        SerialPortBean serialPort = serialPorts.get(portIndex);
                        if (serialPort != null && serialPort.getSerialPortNumber() == serialPortNumber) {
                            matchingPorts.add(serialPort);
                        }
                    }
                }
            }

            int size = matchingPorts.size();
            if (checkType != 0) {
                for (int index = 0; index < size; index++) {
                    SerialPortBean serialPort = matchingPorts.get(index);
                    if (serialPort != null && serialPort.getSerialPortNumber() == serialPortNumber) {
                        List<Integer> usedAddresses = parseAddressList(serialPort.getElecAddress());
                        // newAddresses is parsed again for each port because retainAll shrinks it
                        // to the overlap; reusing one list would compare later ports only against
                        // what was left from earlier ones.
                        List<Integer> newAddresses = parseAddressList(addressText);
                        if (newAddresses != null && usedAddresses != null) {
                            newAddresses.retainAll(usedAddresses);
                            if (newAddresses.size() > 0) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                for (int index = 0; index < size; index++) {
                    SerialPortBean serialPort = matchingPorts.get(index);
                    if (serialPort != null) {
                        int portNumber = serialPort.getSerialPortNumber();
                        // All collected ports share serialPortNumber, so this test admits either
                        // every one of them or none.
                        if (portNumber == 1 || portNumber == 0) {
                            List<Integer> usedAddresses = parseAddressList(serialPort.getElecAddress());
                            List<Integer> newAddresses = parseAddressList(addressText);
                            if (newAddresses != null && usedAddresses != null) {
                                newAddresses.retainAll(usedAddresses);
                                if (newAddresses.size() > 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }
}
