package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's shipping addresses (contacts) and the region table (province → city → area) that
 * they point into, both from data/addresses.json.
 */
public class Addresses implements Backend.Area {

    /** A shipping address, as the app reads it. */
    public static class Contact {
        public String id;
        public String name;
        public String phone;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String areaId;
        public String areaName;
        public String address;
    }

    /** A province, city or area, with the regions under it. */
    public static class Region {
        public String id;
        public String name;
        public List<Region> children = new ArrayList<>();
    }

    static class Data {
        List<Region> regions = new ArrayList<>();
        /** Each user's addresses by uid, newest first. */
        Map<String, List<Contact>> contacts = new LinkedHashMap<>();
    }

    public final List<Region> regions;
    public final Map<String, List<Contact>> contacts;
    private int lastId;

    Addresses() {
        Data data = Backend.load("addresses.json", Data.class);
        regions = data.regions;
        contacts = data.contacts;
        for (List<Contact> list : contacts.values()) {
            for (Contact contact : list) {
                lastId = Math.max(lastId, Integer.parseInt(contact.id));
            }
        }
    }

    @Override
    public void register(Backend backend) {
        backend.route("regions/province", request -> regionRows(regions, "0", 1));
        backend.route("regions/city", this::cities);
        backend.route("contact/getContactsByPage", this::page);
        backend.route("contact/addContact", this::add);
        backend.route("contact/updateContact", this::update);
        backend.route("contact/deleteContact", this::delete);
    }

    /** The user's addresses, newest first. */
    public List<Contact> of(String uid) {
        List<Contact> list = contacts.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            contacts.put(uid, list);
        }
        return list;
    }

    /** The address with this id among the user's, or null. */
    public Contact find(String uid, String contactId) {
        for (Contact contact : of(uid)) {
            if (contact.id.equals(contactId)) {
                return contact;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> regionRows(List<Region> list, String parentId, int level) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Region region : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", region.id);
            row.put("parentId", parentId);
            row.put("name", region.name);
            row.put("level", level);
            rows.add(row);
        }
        return rows;
    }

    /** The cities of a province, each with its areas nested in regionsList. */
    private Object cities(Request request) {
        Region province = child(regions, request.require("regionId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (province != null) {
            rows = regionRows(province.children, province.id, 2);
            for (int i = 0; i < rows.size(); i++) {
                Region city = province.children.get(i);
                rows.get(i).put("regionsList", regionRows(city.children, city.id, 3));
            }
        }
        return rows;
    }

    private static Region child(List<Region> list, String id) {
        for (Region region : list) {
            if (region.id.equals(id)) {
                return region;
            }
        }
        return null;
    }

    /** Page pageNo (from 1) of pageSize addresses. */
    private Object page(Request request) {
        List<Contact> list = of(request.user().id);
        int size = request.intParam("pageSize", 20);
        int from = (request.intParam("pageNo", 1) - 1) * size;
        if (from < 0 || size <= 0) {
            throw new Failure(500, "分页参数错误");
        }
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }

    private Object add(Request request) {
        List<Contact> list = of(request.user().id);
        Contact contact = new Contact();
        fill(contact, request);
        contact.id = String.valueOf(++lastId);
        list.add(0, contact);
        return contact.id;
    }

    private Object update(Request request) {
        Contact contact = find(request.user().id, request.require("contactId"));
        if (contact == null) {
            throw new Failure(500, "地址不存在");
        }
        fill(contact, request);
        return contact.id;
    }

    private Object delete(Request request) {
        Contact contact = find(request.user().id, request.require("contactId"));
        if (contact == null) {
            throw new Failure(500, "地址不存在");
        }
        of(request.user().id).remove(contact);
        return "删除成功";
    }

    /**
     * Checks the form and copies it into the contact. The region must be a path of the region
     * table down to a region with nothing under it; its names come from the table.
     */
    private void fill(Contact contact, Request request) {
        String name = request.require("name");
        String phone = request.require("phone");
        String address = request.require("address");
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(500, "手机号码格式错误");
        }
        Region province = child(regions, request.require("provinceId"));
        Region city = province == null || province.children.isEmpty() ? null : child(province.children, request.param("cityId"));
        Region area = city == null || city.children.isEmpty() ? null : child(city.children, request.param("areaId"));
        if (province == null || (city == null && !province.children.isEmpty())
                || (city != null && area == null && !city.children.isEmpty())) {
            throw new Failure(500, "所在地区不存在");
        }
        contact.name = name;
        contact.phone = phone;
        contact.address = address;
        contact.provinceId = province.id;
        contact.provinceName = province.name;
        contact.cityId = city == null ? "" : city.id;
        contact.cityName = city == null ? "" : city.name;
        contact.areaId = area == null ? "" : area.id;
        contact.areaName = area == null ? "" : area.name;
    }
}
