package app.vehicle.tracking;

/**
 * The rental hub's form helper; the hub only creates it.
 */
public class ZuLinFormHelper {
}
