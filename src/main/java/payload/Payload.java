package payload;

/**
 * What an event carries.
 */
public class Payload {
}
