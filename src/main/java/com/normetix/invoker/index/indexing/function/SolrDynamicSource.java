/*
 * A function-query value source, named "dsort", that wraps a schema field's own value source. For
 * each index segment it hands the field's values and the sort spec to SolrDynamicFunctionValues.
 */
package com.normetix.invoker.index.indexing.function;

import java.io.IOException;
import java.util.Map;

import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.queries.function.FunctionValues;
import org.apache.lucene.queries.function.ValueSource;
import org.apache.solr.schema.SchemaField;

public class SolrDynamicSource extends ValueSource {

	public SchemaField schemaField;
	public ValueSource valueSource;
	public String valueText;

	public SolrDynamicSource(ValueSource valueSource, SchemaField schemaField, String valueText) {
		this.schemaField = schemaField;
		this.valueSource = valueSource;
		this.valueText = valueText;
	}

	@Override
	public FunctionValues getValues(Map context, LeafReaderContext readerContext) throws IOException {
		FunctionValues sourceValues = valueSource.getValues(context, readerContext);
		// A new scorer is built per segment over that segment's values.
		return new SolrDynamicFunctionValues(valueSource, sourceValues, valueText);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SolrDynamicSource)) {
			return false;
		} else {
			SolrDynamicSource other = (SolrDynamicSource) o;
			// Equality ignores schemaField and uses only the spec and the wrapped source, matching
			// hashCode below, so equal instances hash alike.
			if (valueText.equals(other.valueText) && valueSource.equals(other.valueSource)) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public int hashCode() {
		int hcode = SolrDynamicSource.class.hashCode();
		hcode = hcode + valueText.hashCode() + valueSource.hashCode();
		return hcode;
	}

	@Override
	public String description() {
		// Used in toString output and as the label reported for this function.
		return name();
	}

	public String name() {
		return "dsort";
	}

}
