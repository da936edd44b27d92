/*
 * Holds one evaluation row: its code, type, weight, grade and the code of the course it belongs
 * to. EvalDataSource fills it column by column from tb_evaluacion, and plain getters and setters
 * carry the values.
 */
package com.selleren.beans;

import java.io.Serializable;

public class EvaluacionDTO implements Serializable {
	
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -4968548364464727573L;
	private int CodigoEval;
	private String tipoEval;
	private float peso;
	private float nota;
	private int CodCurso;
	
	
	public int getCodigoEval() {
		return CodigoEval;
	}
	public void setCodigoEval(int codigoEval) {
		CodigoEval = codigoEval;
	}
	public String getTipoEval() {
		return tipoEval;
	}
	public void setTipoEval(String tipoEval) {
		this.tipoEval = tipoEval;
	}
	public float getPeso() {
		return peso;
	}
	public void setPeso(float peso) {
		this.peso = peso;
	}
	public float getNota() {
		return nota;
	}
	public void setNota(float nota) {
		this.nota = nota;
	}
	public int getCodCurso() {
		return CodCurso;
	}
	public void setCodCurso(int codCurso) {
		CodCurso = codCurso;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
