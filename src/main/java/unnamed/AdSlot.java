package unnamed;

/**
 * Where an ad goes (placement of a banner or native request).
 */
public class AdSlot {
}
