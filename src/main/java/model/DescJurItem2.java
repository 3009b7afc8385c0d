/*
 * Holds seventeen text values with no constructor, so each starts null until a setter writes it.
 * Reading goes through one getter per field, named after the field, while writing accepts many
 * alias names. Every alias setter assigns the same field as its plain counterpart, so whichever
 * setter runs last decides what the getter returns. No value is parsed or checked here:
 * quantities, prices and margins stay the text they were given.
 */
package model;

/**
 * One pending discount/interest release as the list shows it: the 17 values of a "descjur" row,
 * set under each of the names the screens use and read back by the adapter.
 */
public class DescJurItem2 {

    /**
     * Written by setSit or setSituation.
     */
    private String sit;
    private String pb5Filial;
    private String pb5Num;
    private String pb5CodAut;
    private String a1Nome;
    private String pb5Produt;
    private String b1Desc;
    /**
     * Quantity, discount values, unit price and table price are kept as strings, so any arithmetic
     * or formatting is left to the code that reads them.
     */
    private String pb5Quant;
    private String pb5ValDes;
    private String pb5Desc;
    private String pb5VrUnit;
    private String precoTab;
    private String importado;
    private String pb5Forma;
    private String tipo;
    private String pb5MgcDes;
    private String pb5MgsDes;

    /**
     * Getters exist only under the field names, and aliases such as getNome or getFilial are not
     * defined here, so reading code must use the field-named form.
     */
    public String getSit() {
        return sit;
    }

    public String getPb5Filial() {
        return pb5Filial;
    }

    public String getPb5Num() {
        return pb5Num;
    }

    public String getPb5CodAut() {
        return pb5CodAut;
    }

    public String getA1Nome() {
        return a1Nome;
    }

    public String getPb5Produt() {
        return pb5Produt;
    }

    public String getB1Desc() {
        return b1Desc;
    }

    public String getPb5Quant() {
        return pb5Quant;
    }

    public String getPb5ValDes() {
        return pb5ValDes;
    }

    public String getPb5Desc() {
        return pb5Desc;
    }

    public String getPb5VrUnit() {
        return pb5VrUnit;
    }

    public String getPrecoTab() {
        return precoTab;
    }

    public String getImportado() {
        return importado;
    }

    public String getPb5Forma() {
        return pb5Forma;
    }

    public String getTipo() {
        return tipo;
    }

    public String getPb5MgcDes() {
        return pb5MgcDes;
    }

    public String getPb5MgsDes() {
        return pb5MgsDes;
    }

    /**
     * setSit and setSituation are interchangeable: setSit("A") followed by setSituation("B")
     * leaves getSit returning "B".
     */
    public void setSit(String sit) {
        this.sit = sit;
    }

    public void setSituation(String sit) {
        this.sit = sit;
    }

    public void setPb5Filial(String pb5Filial) {
        this.pb5Filial = pb5Filial;
    }

    public void setFilial(String pb5Filial) {
        this.pb5Filial = pb5Filial;
    }

    public void setBranch(String pb5Filial) {
        this.pb5Filial = pb5Filial;
    }

    public void setPb5Num(String pb5Num) {
        this.pb5Num = pb5Num;
    }

    public void setNum(String pb5Num) {
        this.pb5Num = pb5Num;
    }

    public void setNumber(String pb5Num) {
        this.pb5Num = pb5Num;
    }

    /**
     * Four setters reach pb5CodAut. setPb5CodAut and setPb5Codaut differ only in the case of one
     * letter, and both exist, so either call compiles.
     */
    public void setPb5CodAut(String pb5CodAut) {
        this.pb5CodAut = pb5CodAut;
    }

    public void setPb5Codaut(String pb5CodAut) {
        this.pb5CodAut = pb5CodAut;
    }

    public void setCodAut(String pb5CodAut) {
        this.pb5CodAut = pb5CodAut;
    }

    public void setAuthCode(String pb5CodAut) {
        this.pb5CodAut = pb5CodAut;
    }

    /**
     * setA1Nome, setNome, setNomeCliente and setClientName all write a1Nome, which is read back
     * only through getA1Nome.
     */
    public void setA1Nome(String a1Nome) {
        this.a1Nome = a1Nome;
    }

    public void setNome(String a1Nome) {
        this.a1Nome = a1Nome;
    }

    public void setNomeCliente(String a1Nome) {
        this.a1Nome = a1Nome;
    }

    public void setClientName(String a1Nome) {
        this.a1Nome = a1Nome;
    }

    public void setPb5Produt(String pb5Produt) {
        this.pb5Produt = pb5Produt;
    }

    public void setProduto(String pb5Produt) {
        this.pb5Produt = pb5Produt;
    }

    public void setProduct(String pb5Produt) {
        this.pb5Produt = pb5Produt;
    }

    public void setB1Desc(String b1Desc) {
        this.b1Desc = b1Desc;
    }

    public void setDescricao(String b1Desc) {
        this.b1Desc = b1Desc;
    }

    public void setDescricaoProduto(String b1Desc) {
        this.b1Desc = b1Desc;
    }

    public void setProductDescription(String b1Desc) {
        this.b1Desc = b1Desc;
    }

    public void setPb5Quant(String pb5Quant) {
        this.pb5Quant = pb5Quant;
    }

    public void setQuant(String pb5Quant) {
        this.pb5Quant = pb5Quant;
    }

    public void setQuantidade(String pb5Quant) {
        this.pb5Quant = pb5Quant;
    }

    public void setQuantity(String pb5Quant) {
        this.pb5Quant = pb5Quant;
    }

    /**
     * Five names write pb5ValDes, which is a separate field from pb5Desc below. setValorDesconto
     * fills pb5ValDes while setDesconto fills pb5Desc, so the two must not be mixed up.
     */
    public void setPb5ValDes(String pb5ValDes) {
        this.pb5ValDes = pb5ValDes;
    }

    public void setPb5Valdes(String pb5ValDes) {
        this.pb5ValDes = pb5ValDes;
    }

    public void setValDes(String pb5ValDes) {
        this.pb5ValDes = pb5ValDes;
    }

    public void setValorDesconto(String pb5ValDes) {
        this.pb5ValDes = pb5ValDes;
    }

    public void setDiscountValue(String pb5ValDes) {
        this.pb5ValDes = pb5ValDes;
    }

    /**
     * setDesc, setDesconto and setDiscount go to pb5Desc, not to b1Desc; the product description
     * is set through setDescricao, setDescricaoProduto or setProductDescription instead.
     */
    public void setPb5Desc(String pb5Desc) {
        this.pb5Desc = pb5Desc;
    }

    public void setDesc(String pb5Desc) {
        this.pb5Desc = pb5Desc;
    }

    public void setDesconto(String pb5Desc) {
        this.pb5Desc = pb5Desc;
    }

    public void setDiscount(String pb5Desc) {
        this.pb5Desc = pb5Desc;
    }

    public void setPb5VrUnit(String pb5VrUnit) {
        this.pb5VrUnit = pb5VrUnit;
    }

    public void setPb5Vrunit(String pb5VrUnit) {
        this.pb5VrUnit = pb5VrUnit;
    }

    public void setVrUnit(String pb5VrUnit) {
        this.pb5VrUnit = pb5VrUnit;
    }

    public void setValorUnitario(String pb5VrUnit) {
        this.pb5VrUnit = pb5VrUnit;
    }

    public void setUnitValue(String pb5VrUnit) {
        this.pb5VrUnit = pb5VrUnit;
    }

    /**
     * precoTab, importado and tipo each have one or two alias setters besides the plain one, all
     * writing the same field.
     */
    public void setPrecoTab(String precoTab) {
        this.precoTab = precoTab;
    }

    public void setPrecoTabela(String precoTab) {
        this.precoTab = precoTab;
    }

    public void setTablePrice(String precoTab) {
        this.precoTab = precoTab;
    }

    public void setImportado(String importado) {
        this.importado = importado;
    }

    public void setImported(String importado) {
        this.importado = importado;
    }

    public void setPb5Forma(String pb5Forma) {
        this.pb5Forma = pb5Forma;
    }

    public void setForma(String pb5Forma) {
        this.pb5Forma = pb5Forma;
    }

    public void setPaymentForm(String pb5Forma) {
        this.pb5Forma = pb5Forma;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setType(String tipo) {
        this.tipo = tipo;
    }

    /**
     * pb5MgcDes and pb5MgsDes each take five setter names: setMargemGrupo and setDiscountGroup
     * reach pb5MgcDes, while setMargemSubgrupo and setDiscountSubgroup reach pb5MgsDes.
     */
    public void setPb5MgcDes(String pb5MgcDes) {
        this.pb5MgcDes = pb5MgcDes;
    }

    public void setPb5Mgcdes(String pb5MgcDes) {
        this.pb5MgcDes = pb5MgcDes;
    }

    public void setMgcDes(String pb5MgcDes) {
        this.pb5MgcDes = pb5MgcDes;
    }

    public void setMargemGrupo(String pb5MgcDes) {
        this.pb5MgcDes = pb5MgcDes;
    }

    public void setDiscountGroup(String pb5MgcDes) {
        this.pb5MgcDes = pb5MgcDes;
    }

    public void setPb5MgsDes(String pb5MgsDes) {
        this.pb5MgsDes = pb5MgsDes;
    }

    public void setPb5Mgsdes(String pb5MgsDes) {
        this.pb5MgsDes = pb5MgsDes;
    }

    public void setMgsDes(String pb5MgsDes) {
        this.pb5MgsDes = pb5MgsDes;
    }

    public void setMargemSubgrupo(String pb5MgsDes) {
        this.pb5MgsDes = pb5MgsDes;
    }

    public void setDiscountSubgroup(String pb5MgsDes) {
        this.pb5MgsDes = pb5MgsDes;
    }
}
