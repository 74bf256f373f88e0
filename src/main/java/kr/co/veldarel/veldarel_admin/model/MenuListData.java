package kr.co.veldarel.veldarel_admin.model;

/**
 * One menu of the apartment: its type, name and icon name or URL.
 */
public class MenuListData {
    private String menu_type;
    private String menu_name;
    private String category_icon;

    public String getMenu_type() {
        return menu_type;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getCategory_icon() {
        return category_icon;
    }
}
