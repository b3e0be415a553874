/*
 * Defines a LitePal-persisted novel record with image, name, type and content fields. A factory
 * builds a fixed list of twelve genre entries, each holding only an image URL and a display name.
 */
package tai.movedream.novels.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class XsModel extends LitePalSupport {
    public String image;
    public String name;
    public String type;
    public String content;

    /**
     * Row identifier, which Tab2Frament uses to sort its query in descending order.
     */
    public long id;

    /**
     * Leaves type and content null, so objects built here match no type-filtered query until those
     * fields are set.
     */
    public XsModel(String image, String name) {
        this.image = image;
        this.name = name;
    }

    /**
     * Builds a new mutable ArrayList on each call. The entries are plain objects that nothing here
     * saves to the database, so each keeps the default id of 0.
     */
    public static List<XsModel> getlist() {
        List<XsModel> list = new ArrayList<>();
        list.add(new XsModel("https://image.maigoo.com/upload/images/20190419/15500695530_640x426.jpg", "玄幻"));
        list.add(new XsModel("https://img0.baidu.com/it/u=2856264188,2222046118&fm=253&fmt=auto&app=138&f=JPEG?w=174&h=251", "盗墓"));
        list.add(new XsModel("https://img0.baidu.com/it/u=4007699279,4050884297&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=665", "科幻"));
        list.add(new XsModel("https://img2.baidu.com/it/u=2553128443,1317444349&fm=253&fmt=auto&app=120&f=JPEG?w=130&h=182", "耽美"));
        list.add(new XsModel("https://img0.baidu.com/it/u=3194152074,1251795364&fm=253&fmt=auto&app=138&f=JPEG?w=330&h=462", "谍战"));
        list.add(new XsModel("https://img2.baidu.com/it/u=1260760151,3049922587&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=701", "青春"));
        list.add(new XsModel("https://image.maigoo.com/upload/images/20190419/15501319482_640x426.jpg", "修仙"));
        list.add(new XsModel("https://image.maigoo.com/upload/images/20190413/16435381379_640x426.jpg", "历史"));
        list.add(new XsModel("https://img1.baidu.com/it/u=3727034974,1547813220&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=548", "娱乐圈小说"));
        list.add(new XsModel("https://img1.baidu.com/it/u=3915433285,4082237290&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=800", "武侠"));
        list.add(new XsModel("https://img1.baidu.com/it/u=1728308957,3035847818&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=667", "洪荒"));
        list.add(new XsModel("https://img0.baidu.com/it/u=1155961660,2751197527&fm=253&fmt=auto&app=138&f=JPEG?w=180&h=240", "游戏"));


        return list;
    }
}
