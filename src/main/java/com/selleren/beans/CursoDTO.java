/*
 * Holds one tb_curso row for the course screens: its code, name, credits and cycle code, plus
 * three text columns for the current grade, what is still needed and the points.
 */
package com.selleren.beans;

import java.io.Serializable;

/**
 * Fields are filled by column position from tb_curso rows in CursoDataSource.cursorToElement. The
 * course list travels to CalificaiconActivity as a serialized extra.
 */
public class CursoDTO implements Serializable {
	
	/**
	 * Fixed so that a course list serialized into an intent extra reads back as this class.
	 */
	private static final long serialVersionUID = 1L;
	private int codigo;
	private String nombre;
	private float creditos;
	private int cod_ciclo;
	private String not_act;
	/**
	 * Text, not a number: after grading it holds either the grade still needed, such as 8.25, or a
	 * verdict such as Desaprobado.
	 */
	private String falta;
	private String puntos;
	
	
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public float getCreditos() {
		return creditos;
	}
	public void setCreditos(float creditos) {
		this.creditos = creditos;
	}
	public void setCod_ciclo(int cod_ciclo) {
		this.cod_ciclo = cod_ciclo;
	}
	public String getNot_act() {
		return not_act;
	}
	public void setNot_act(String not_act) {
		this.not_act = not_act;
	}
	public String getFalta() {
		return falta;
	}
	public void setFalta(String falta) {
		this.falta = falta;
	}
	public String getPuntos() {
		return puntos;
	}
	public void setPuntos(String puntos) {
		this.puntos = puntos;
	}
}
