package app.data;

public final class Dependency {

    public final String workSpecId;

    public final String prerequisiteId;

    /**
     * Only prerequisiteId goes through the null check; workSpecId is stored as passed.
     */
    public Dependency(String workSpecId, String prerequisiteId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
