/*
 * Holds fifteen route strings, each with a getter and setter and null until set. It is the base
 * class of the route types: RotaItem and RouteSummary fill it through these setters in their
 * constructors, and RouteItem adds cgc and description on top. The fields are private, so
 * subclasses reach them only through the public methods.
 */
package model;

/**
 * One route of the status search (ARotasView), filled field by field: the fifteen route fields
 * without the client's CPF/CNPJ.
 */
public class RotaItemBuilder {

    private String filori;
    private String doc;
    private String serie;
    private String status;
    private String destin;
    private String porto;
    private String barco;
    private String conferente;
    private String formaEntrega;
    /**
     * dataEmbarq is plain text; no date parsing or format rule applies here.
     */
    private String dataEmbarq;
    private String obsEntregador;
    private String bairro;
    private String nomMot;
    private String nomCli;
    /**
     * obsEntregador and obsCliente are separate note fields, so setting one leaves the other
     * unchanged.
     */
    private String obsCliente;

    public String getFilori() {
        return filori;
    }

    /**
     * Each setter stores its argument as is, null or empty included, with no trimming or checks.
     * The subclass constructors call these setters, so changing one changes what those
     * constructors build.
     */
    public void setFilori(String filori) {
        this.filori = filori;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDestin() {
        return destin;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public String getPorto() {
        return porto;
    }

    public void setPorto(String porto) {
        this.porto = porto;
    }

    public String getBarco() {
        return barco;
    }

    public void setBarco(String barco) {
        this.barco = barco;
    }

    public String getConferente() {
        return conferente;
    }

    public void setConferente(String conferente) {
        this.conferente = conferente;
    }

    public String getFormaEntrega() {
        return formaEntrega;
    }

    public void setFormaEntrega(String formaEntrega) {
        this.formaEntrega = formaEntrega;
    }

    public String getDataEmbarq() {
        return dataEmbarq;
    }

    public void setDataEmbarq(String dataEmbarq) {
        this.dataEmbarq = dataEmbarq;
    }

    public String getObsEntregador() {
        return obsEntregador;
    }

    public void setObsEntregador(String obsEntregador) {
        this.obsEntregador = obsEntregador;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getNomMot() {
        return nomMot;
    }

    public void setNomMot(String nomMot) {
        this.nomMot = nomMot;
    }

    public String getNomCli() {
        return nomCli;
    }

    public void setNomCli(String nomCli) {
        this.nomCli = nomCli;
    }

    public String getObsCliente() {
        return obsCliente;
    }

    public void setObsCliente(String obsCliente) {
        this.obsCliente = obsCliente;
    }
}
