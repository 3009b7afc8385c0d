package model;

/**
 * One route of a driver's list as the row tap reads it: the sixteen fields given at once.
 */
public class RouteSummary extends RouteItem {

    /**
     * cgc is the fifteenth argument, between nomCli and obsCliente, whereas RotaItem puts
     * obsCliente directly after nomCli. Reusing one call for both classes shifts the fields.
     */
    public RouteSummary(String filori, String doc, String serie, String status, String destin, String porto,
                        String barco, String conferente, String formaEntrega, String dataEmbarq,
                        String obsEntregador, String bairro, String nomMot, String nomCli, String cgc,
                        String obsCliente) {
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
        setCgc(cgc);
        setObsCliente(obsCliente);
    }
}
