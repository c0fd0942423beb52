package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The business college (course tabs, courses, the audio lessons appended to some of them) and the
 * marketing materials. Cover pictures, lesson files and material images are served by key on the
 * image hosts (stubs/backend/data/files).
 */
public class Content implements Backend.Area {
    static final int PAGE_SIZE = 20;

    public static class Tab {
        public int type;
        public String name;
    }

    /** An audio lesson appended to a course; duration in seconds, url a key on img.media.example. */
    public static class Audio {
        public long id;
        public String voideTitle;
        public long voideDuration;
        public String voideUrl;
    }

    public static class Course {
        public long id;
        public int type;
        public String title;
        public String coverUrl;
        public long gmtIssuedTime;
        /** The audio lesson, or null. */
        public Audio audio;
    }

    public static class Material {
        public long id;
        public String productId;
        public String productName;
        public String standardName;
        public String content;
        public List<String> imgs = new ArrayList<>();
        public long gmtModifiedTime;
    }

    static class Data {
        List<Tab> tabs = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Material> materials = new ArrayList<>();
    }

    public final List<Tab> tabs;
    public final List<Course> courses;
    public final List<Material> materials;

    Content() {
        Data data = Backend.load("content.json", Data.class);
        tabs = data.tabs;
        courses = data.courses;
        materials = data.materials;
    }

    @Override
    public void register(Backend backend) {
        backend.route("course/tab", this::tabs);
        backend.route("course/list", this::courseList);
        backend.route("course/infoAppend", this::infoAppend);
        backend.route("material/list", this::materialList);
        backend.page("agent/course/detail", this::coursePage);
    }

    /** The course's H5 page (agent/course/detail?id=N): its title, tab, date and audio lesson. */
    private Object coursePage(Request request) {
        for (Course course : courses) {
            if (String.valueOf(course.id).equals(request.param("id"))) {
                String tab = "";
                for (Tab each : tabs) {
                    tab = each.type == course.type ? each.name : tab;
                }
                return Backend.html(course.title, "分类：" + tab,
                        "发布时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(course.gmtIssuedTime)),
                        course.audio == null ? "本课程没有音频" : "音频：" + course.audio.voideTitle + "（" + course.audio.voideDuration / 60 + "分" + course.audio.voideDuration % 60 + "秒）");
            }
        }
        throw new Failure(404, "课程不存在");
    }

    private Object tabs(Request request) {
        request.user();
        return tabs;
    }

    /** Newest first; eid is the id of the last course the client has. */
    private Object courseList(Request request) {
        request.user();
        int type = request.intParam("type", 0);
        int size = request.intParam("pageSize", PAGE_SIZE);
        List<Row> ofType = courses.stream().filter(course -> course.type == type)
                .sorted(Comparator.comparingLong((Course course) -> course.gmtIssuedTime).reversed())
                .map(Row::new).collect(Collectors.toList());
        return Backend.Page.after(ofType, request.param("eid"), row -> String.valueOf(row.id), size);
    }

    private Object infoAppend(Request request) {
        request.user();
        String id = request.require("id");
        for (Course course : courses) {
            if (String.valueOf(course.id).equals(id)) {
                if (course.audio == null) {
                    throw new Failure(500, "该课程没有音频");
                }
                Append append = new Append();
                append.id = course.audio.id;
                append.type = course.type;
                append.voideTitle = course.audio.voideTitle;
                append.voideDuration = course.audio.voideDuration;
                append.voideUrl = course.audio.voideUrl;
                append.agentCourseId = course.id;
                return append;
            }
        }
        throw new Failure(500, "课程不存在");
    }

    /** Page num (from 1) of the materials, newest first, of one product (pId) or of all. */
    private Object materialList(Request request) {
        request.user();
        int num = Math.max(request.intParam("num", 1), 1);
        int size = request.intParam("pageSize", PAGE_SIZE);
        String productId = request.param("pId");
        List<Material> shown = materials.stream()
                .filter(material -> productId == null || productId.equals(material.productId))
                .sorted(Comparator.comparingLong((Material material) -> material.gmtModifiedTime).reversed())
                .collect(Collectors.toList());
        return new Backend.Page<>(shown, (num - 1) * size, size);
    }

    static class Append {
        long id;
        int type;
        String voideTitle;
        long voideDuration;
        String voideUrl;
        long agentCourseId;
    }

    /** A course as the list shows it. */
    static class Row {
        final long id;
        final String title;
        final long gmtIssuedTime;
        final String coverUrl;
        /** 1 = has an audio lesson. */
        final int appendType;

        Row(Course course) {
            id = course.id;
            title = course.title;
            gmtIssuedTime = course.gmtIssuedTime;
            coverUrl = course.coverUrl;
            appendType = course.audio == null ? 0 : 1;
        }
    }
}
