package com.selleren.beans;

/**
 * Fields are filled by column position from tb_ciclos rows in CicloDataSource.
 */
public class CicloDTO {
	
	private int codigo;
	private String ciclo;
	private float nota_minima;
	
	
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getCiclo() {
		return ciclo;
	}
	public void setCiclo(String ciclo) {
		this.ciclo = ciclo;
	}
	public float getNota_minima() {
		return nota_minima;
	}
	public void setNota_minima(float nota_minima) {
		this.nota_minima = nota_minima;
	}
}
