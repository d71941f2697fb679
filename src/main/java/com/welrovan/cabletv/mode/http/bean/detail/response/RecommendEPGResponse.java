/*
 * Holds a recommendation answer as a tree of plain beans with getters, setters and toString, and
 * no other logic. The top object carries l, of type RecommendLBean, and result, of type
 * RecommendResultBean. RecommendLBean holds a list of RecommendIlBean entries plus one
 * RecommendInfoBean; each entry may carry a RecommendArgInfoBean, which may in turn carry a
 * SeriesDataBean. The same response type is returned by the detail, headline and search
 * interactors. Calling toString on the top object walks down this tree, so one call prints every
 * nested bean that has been set.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * detail recommend list
 */
public class RecommendEPGResponse extends BaseEntity {

    /**
     * Stays null until setL is called; toString then prints l=null, and a chain such as
     * getL().getIl() would throw a NullPointerException.
     */
    private RecommendLBean l;
    /**
     * Set independently of l, so either branch can be present without the other.
     */
    private RecommendResultBean result;
    public RecommendLBean getL() {
        return l;
    }

    public void setL(RecommendLBean l) {
        this.l = l;
    }

    public RecommendResultBean getResult() {
        return result;
    }

    public void setResult(RecommendResultBean result) {
        this.result = result;
    }

    /**
     * Nested beans are printed through their own toString, so the output grows with the number of
     * entries in the list.
     */
    @Override
    public String toString() {
        return "RecommendEPGResponse{" +
                "l=" + l +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing RecommendEPGResponse.
     */
    public static class RecommendLBean extends BaseEntity {

        /**
         * Holds the very List passed to setIl, with no copy, so changes made through the getter
         * show up in this bean.
         */
        private List<RecommendIlBean> il;
        private RecommendInfoBean info;

        public List<RecommendIlBean> getIl() {
            return il;
        }

        public void setIl(List<RecommendIlBean> il) {
            this.il = il;
        }

        public RecommendInfoBean getInfo() {
            return info;
        }

        public void setInfo(RecommendInfoBean info) {
            this.info = info;
        }

        /**
         * The list is printed by its own toString, which for standard collections calls toString
         * on each RecommendIlBean in turn.
         */
        @Override
        public String toString() {
            return "RecommendLBean{" +
                    "il=" + il +
                    ", info=" + info +
                    '}';
        }
    }

    /**
     * One recommended entry. Its state and reason share their names with those in
     * RecommendResultBean but are stored separately for each entry.
     */
    public static class RecommendIlBean extends BaseEntity {

        /**
         * An int, so an entry whose state is never set reads as 0 rather than null.
         */
        private int state;
        private String type;
        private String source;
        private String reason;
        /**
         * The accessors keep the underscore form, getRetrieve_id and setRetrieve_id, so any lookup
         * by property name must use that same spelling.
         */
        private String retrieve_id;
        private String id;
        private String name;
        /**
         * Null unless set, in which case toString prints arg_info=null.
         */
        private RecommendArgInfoBean arg_info;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRetrieve_id() {
            return retrieve_id;
        }

        public void setRetrieve_id(String retrieve_id) {
            this.retrieve_id = retrieve_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public RecommendArgInfoBean getArg_info() {
            return arg_info;
        }

        public void setArg_info(RecommendArgInfoBean arg_info) {
            this.arg_info = arg_info;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and state is not. An entry with nothing set
            // therefore prints state=0, type='null' and arg_info=null.
            return "RecommendIlBean{" +
                    "state=" + state +
                    ", type='" + type + '\'' +
                    ", source='" + source + '\'' +
                    ", reason='" + reason + '\'' +
                    ", retrieve_id='" + retrieve_id + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", arg_info=" + arg_info +
                    '}';
        }
    }

    public static class RecommendArgInfoBean extends BaseEntity {

        private String import_id;
        private String cp_id;
        private String image_v;
        private String image_h;
        private String assists_id;
        private String category_id;
        private String category_third_id;
        private String copyright_begin_date;
        private String copyright_end_date;
        private String corner_mark_img_2;
        /**
         * The only field here that is not a String. Its type implements Serializable directly
         * rather than extending BaseEntity.
         */
        private SeriesDataBean series;

        public String getCopyright_begin_date() {
            return copyright_begin_date;
        }

        public void setCopyright_begin_date(String copyright_begin_date) {
            this.copyright_begin_date = copyright_begin_date;
        }

        public String getCopyright_end_date() {
            return copyright_end_date;
        }

        public void setCopyright_end_date(String copyright_end_date) {
            this.copyright_end_date = copyright_end_date;
        }

        public String getCorner_mark_img_2() {
            return corner_mark_img_2;
        }

        public void setCorner_mark_img_2(String corner_mark_img_2) {
            this.corner_mark_img_2 = corner_mark_img_2;
        }

        public SeriesDataBean getSeries() {
            return series;
        }

        public void setSeries(SeriesDataBean series) {
            this.series = series;
        }

        public String getImport_id() {
            return import_id;
        }

        public void setImport_id(String import_id) {
            this.import_id = import_id;
        }

        public String getCp_id() {
            return cp_id;
        }

        public void setCp_id(String cp_id) {
            this.cp_id = cp_id;
        }

        public String getImage_v() {
            return image_v;
        }

        public void setImage_v(String image_v) {
            this.image_v = image_v;
        }

        public String getImage_h() {
            return image_h;
        }

        public void setImage_h(String image_h) {
            this.image_h = image_h;
        }

        public String getAssists_id() {
            return assists_id;
        }

        public void setAssists_id(String assists_id) {
            this.assists_id = assists_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_third_id() {
            return category_third_id;
        }

        public void setCategory_third_id(String category_third_id) {
            this.category_third_id = category_third_id;
        }

        @Override
        public String toString() {
            return "RecommendArgInfoBean{" +
                    "import_id='" + import_id + '\'' +
                    ", cp_id='" + cp_id + '\'' +
                    ", image_v='" + image_v + '\'' +
                    ", image_h='" + image_h + '\'' +
                    ", assists_id='" + assists_id + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", category_third_id='" + category_third_id + '\'' +
                    ", series=" + series +
                    '}';
        }
    }

    /**
     * Unlike the other nested beans, it extends neither BaseEntity nor any other class and
     * implements Serializable itself, so it has none of BaseEntity's members.
     */
    public static class SeriesDataBean implements Serializable {

        /**
         * Stored separately from the id and import_id of the RecommendArgInfoBean that holds it;
         * no code here links the two.
         */
        private String id;
        private String import_id;
        private String name;
        /**
         * A plain int that defaults to 0. setIndex checks no range, so negative values are kept as
         * given.
         */
        private int index;
        private String image_v;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImport_id() {
            return import_id;
        }

        public void setImport_id(String import_id) {
            this.import_id = import_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getImage_v() {
            return image_v;
        }

        public void setImage_v(String image_v) {
            this.image_v = image_v;
        }

        /**
         * index is printed unquoted, while the four string fields are wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "SeriesDataBean{" +
                    "id='" + id + '\'' +
                    ", import_id='" + import_id + '\'' +
                    ", name='" + name + '\'' +
                    ", index=" + index +
                    ", image_v='" + image_v + '\'' +
                    '}';
        }
    }

    /**
     * Metadata that sits beside il in RecommendLBean, once per list rather than once per entry.
     */
    public static class RecommendInfoBean extends BaseEntity {

        private String exp_id;
        private String log_id;
        private String strategy_id;
        private String reason;
        private String section_id;

        public String getExp_id() {
            return exp_id;
        }

        public void setExp_id(String exp_id) {
            this.exp_id = exp_id;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        @Override
        public String toString() {
            return "RecommendInfoBean{" +
                    "exp_id='" + exp_id + '\'' +
                    ", log_id='" + log_id + '\'' +
                    ", strategy_id='" + strategy_id + '\'' +
                    ", reason='" + reason + '\'' +
                    ", section_id='" + section_id + '\'' +
                    '}';
        }
    }

    /**
     * A numeric state and a reason string. No code here interprets the state values, and a state
     * that is never set reads as 0.
     */
    public static class RecommendResultBean extends BaseEntity {

        private int state;
        private String reason;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return "RecommendResultBean{" +
                    "state=" + state +
                    ", reason='" + reason + '\'' +
                    '}';
        }
    }
}
