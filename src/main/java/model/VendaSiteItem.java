package model;

/**
 * One seller's site sales in a period: sales, returns, services and net value.
 */
public class VendaSiteItem {

    /**
     * Every amount is text. No setter here parses or checks it, so null or non-numeric text is
     * stored as given.
     */
    private String vendedor;
    private String valor;
    private String devolucao;
    private String servico;
    private String valorLiquido;
    private String devolu;

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    /**
     * Alias of setVendedor: a value set under either name lands in the same field.
     */
    public void setVendor(String vendedor) {
        setVendedor(vendedor);
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Alias of setValor, in the same way as setVendor.
     */
    public void setValue(String valor) {
        setValor(valor);
    }

    public String getDevolucao() {
        return devolucao;
    }

    public void setDevolucao(String devolucao) {
        this.devolucao = devolucao;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public String getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(String valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public String getDevolu() {
        return devolu;
    }

    public void setDevolu(String devolu) {
        this.devolu = devolu;
    }

    /** Keeps the net value and hands it back as the plain number text it came as. */
    public String parseValor(String valorLiquido) {
        // Goes through the setter, so both names see the same value.
        setValorLiquido(valorLiquido);
        return valorLiquido;
    }
}
