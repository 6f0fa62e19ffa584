/*
 * Casts its input to ResultPayload and returns it unchanged; getClass on the mapper acts only as a
 * null check, throwing NullPointerException when it is null.
 */
package unnamed;

public final class ResultMapper implements ResultTransformer {
    public final ResultProcessor mapper;

    public ResultMapper(ResultProcessor transformer) {
        this.mapper = transformer;
    }

    @Override
    public final Object apply(Object obj) {
        ResultProcessor mapper = this.mapper;
        ResultPayload array = (ResultPayload) obj;
        mapper.getClass();
        return array;
    }
}
