/*
 * A tree of plain fields with getters only, filled from JSON: result holds state and reason, and
 * l.il holds the actor's text, images and video list. Field names are the JSON keys (image_v,
 * import_id), so renaming a field breaks parsing unless it is mapped to its key again. A key
 * missing from the answer leaves its field at null, or 0 for state, so callers check each level
 * before going deeper.
 */
package com.welrovan.cabletv.mode.http.bean.actor;

import java.util.List;

/**
 * Answer of get_actor_info_v2: result {state, reason} and l.il, the actor with his videos.
 */
public class ActorResponse {
    private ResultBean result;
    private LBean l;

    public ResultBean getResult() {
        return result;
    }

    public LBean getL() {
        return l;
    }

    public static class ResultBean {
        /**
         * An absent state reads as 0, the same value as an explicit 0 from the server.
         */
        private int state;
        private String reason;

        public int getState() {
            return state;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class LBean {
        private IlBean il;

        public IlBean getIl() {
            return il;
        }
    }

    public static class IlBean {
        private String name;
        private String desc;
        private String cover;
        /**
         * posters and videos are null, not empty, when the answer omits them.
         */
        private List<String> posters;
        private List<VideoBean> videos;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPosters() {
            return posters;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }
    }

    public static class VideoBean {
        private String image_v;
        private String name;
        private String import_id;

        public String getImage_v() {
            return image_v;
        }

        public String getName() {
            return name;
        }

        public String getImport_id() {
            return import_id;
        }
    }
}
