/*
 * Six mutable strings, each read and written through its own getter and setter, and each null
 * until set.
 */
package model;

/**
 * One seller's site goal for the month: sales out, returns in, discount, goal and share achieved.
 */
public class MetaItem {

    private String nome;
    private String saida;
    private String entrada;
    private String desconto;
    /**
     * meta and realizado are stored as the text given. Nothing here derives realizado from saida,
     * entrada, desconto or meta, so the caller must supply values that agree with each other.
     */
    private String meta;
    private String realizado;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSaida() {
        return saida;
    }

    public void setSaida(String saida) {
        this.saida = saida;
    }

    public String getEntrada() {
        return entrada;
    }

    public void setEntrada(String entrada) {
        this.entrada = entrada;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getRealizado() {
        return realizado;
    }

    public void setRealizado(String realizado) {
        this.realizado = realizado;
    }
}
