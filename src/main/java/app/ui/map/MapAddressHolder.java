package app.ui.map;

public class MapAddressHolder {

    public MapHost owner;
    public c.d.b.j.e_2 resultCallback;
    /**
     * This anonymous instance overrides nothing, so it adds no behaviour of its own.
     */
    public c.d.b.j.a_2 noOpListener = new c.d.b.j.a_2() {
    };

    public MapAddressHolder(MapHost owner){
        this.owner = owner;
    }
}
