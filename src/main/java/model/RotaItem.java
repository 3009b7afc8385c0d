package model;

/**
 * One route of the status search as the row tap reads it: the fifteen fields given at once.
 */
public class RotaItem extends RotaItemBuilder {

    /**
     * All fifteen values are strings taken in this exact order, so a swapped argument compiles and
     * silently lands in the wrong field. Every setter runs, so a null argument leaves that field
     * null.
     */
    public RotaItem(String filori, String doc, String serie, String status, String destin, String porto,
                    String barco, String conferente, String formaEntrega, String dataEmbarq,
                    String obsEntregador, String bairro, String nomMot, String nomCli, String obsCliente) {
        setFilori(filori);
        setDoc(doc);
        setSerie(serie);
        setStatus(status);
        setDestin(destin);
        setPorto(porto);
        setBarco(barco);
        setConferente(conferente);
        setFormaEntrega(formaEntrega);
        setDataEmbarq(dataEmbarq);
        setObsEntregador(obsEntregador);
        setBairro(bairro);
        setNomMot(nomMot);
        setNomCli(nomCli);
        setObsCliente(obsCliente);
    }
}
