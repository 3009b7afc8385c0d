/*
 * Holds five strings fixed at construction and returns each under several getter names, so screens
 * written against different names read the same value.
 */
package model;

/**
 * A discount/interest release as the click listeners pass it on: situation, product description,
 * release code, branch and quote number, under the getter names the screens use.
 */
public class DescJurItem {

    /**
     * This field is filled from the constructor parameter named sit, so getSit, getImg and
     * getImage all return the one value.
     */
    private final String img;
    private final String b1Desc;
    private final String pb5CodAut;
    private final String pb5Filial;
    private final String pb5Num;

    /**
     * All parameters are Strings and go to fields by position: passing the branch and the quote
     * number swapped still compiles and silently swaps what getFilial and getNum return.
     */
    public DescJurItem(String sit, String b1Desc, String pb5CodAut, String pb5Filial, String pb5Num) {
        this.img = sit;
        this.b1Desc = b1Desc;
        this.pb5CodAut = pb5CodAut;
        this.pb5Filial = pb5Filial;
        this.pb5Num = pb5Num;
    }

    public String getSit() {
        return img;
    }

    public String getImg() {
        return img;
    }

    public String getImage() {
        return img;
    }

    public String getB1Desc() {
        return b1Desc;
    }

    public String getDescricao() {
        return b1Desc;
    }

    public String getDescription() {
        return b1Desc;
    }

    /**
     * getPb5CodAut, getPb5Codaut, getCodAut and getAuthCode differ only in name, and all return
     * this one final field.
     */
    public String getPb5CodAut() {
        return pb5CodAut;
    }

    public String getPb5Codaut() {
        return pb5CodAut;
    }

    public String getCodAut() {
        return pb5CodAut;
    }

    public String getAuthCode() {
        return pb5CodAut;
    }

    public String getPb5Filial() {
        return pb5Filial;
    }

    public String getFilial() {
        return pb5Filial;
    }

    public String getBranch() {
        return pb5Filial;
    }

    public String getPb5Num() {
        return pb5Num;
    }

    public String getNum() {
        return pb5Num;
    }

    public String getNumber() {
        return pb5Num;
    }
}
