/*
 * Parses a function call with two arguments, a field name and a sort spec. It looks up the field's
 * value source from the request schema and wraps it in SolrDynamicSource.
 */
package com.normetix.invoker.index.indexing.function;

import org.apache.lucene.queries.function.ValueSource;
import org.apache.solr.common.SolrException;
import org.apache.solr.schema.SchemaField;
import org.apache.solr.search.FunctionQParser;
import org.apache.solr.search.SyntaxError;
import org.apache.solr.search.ValueSourceParser;

public class SolrDynamicSourceParser  extends ValueSourceParser{
	@Override
	public ValueSource parse(FunctionQParser fp) throws SyntaxError, SolrException {
		String fieldName = fp.parseArg();
		String valueText = fp.parseArg();
		return this.getValueSource(fp, fieldName, valueText);
	}
	
	public ValueSource getValueSource(FunctionQParser fp, String fieldName, String valueText) throws SolrException {
		ValueSource valueSource = null;
		// When no field argument is given, the result is null and no source is built.
		if(fieldName == null) {
			return valueSource;
		}
		SchemaField schemaField = fp.getReq().getSchema().getField(fieldName);
		valueSource = schemaField.getType().getValueSource(schemaField, fp);
		return new SolrDynamicSource(valueSource, schemaField, valueText);
	}
}
