package app.data;

public final class Dependency {

    public final String workSpecId;

    public final String prerequisiteId;

    /**
     * Only prerequisiteId goes through the v6.i.e call; workSpecId is stored as passed.
     */
    public Dependency(String workSpecId, String prerequisiteId) {
        v6.i.e(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
