/*
 * Describes a question together with the users who praised it, as public String fields that can be
 * read either directly or through getter and setter pairs, both touching the same storage.
 * praiseList links each question to its PraiseUser entries, which are inner instances tied to an
 * enclosing HomeSortQuestions. No parsing or checks are done, so counts and flags stay as text.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class HomeSortQuestions {
	
	public String id;	//	:题目id
	public String userBaseId;	//	:用户id
	public String askTo;	//	:我要问什么
	public String content;	//	:提问内容
	public String voiceSrc;	//	:语音路径
	public String askTime;	//	:提问时间
		
	/**
	 * Counts and flags here are Strings, so numeric or boolean use requires parsing by the caller;
	 * empty or null text is stored as is.
	 */
	public String answers;// : 多少个回答
	public String nickName; // : 提问用户的昵称
	public String headImg; // : 提问用户的头像
	public String img;
	public String isPraise;// : 是否已经点赞了
	
	/**
	 * Declared as the concrete ArrayList type, so setPraiseList accepts only ArrayList instances,
	 * not other List implementations; null is allowed and is the initial value.
	 */
	public ArrayList<PraiseUser> praiseList;	
	   
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getUserBaseId() {
		return userBaseId;
	}
	public void setUserBaseId(String userBaseId) {
		this.userBaseId = userBaseId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAskTo() {
		return askTo;
	}
	public void setAskTo(String askTo) {
		this.askTo = askTo;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getVoiceSrc() {
		return voiceSrc;
	}
	public void setVoiceSrc(String voiceSrc) {
		this.voiceSrc = voiceSrc;
	}
	public String getAskTime() {
		return askTime;
	}
	public void setAskTime(String askTime) {
		this.askTime = askTime;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public String getAnswers() {
		return answers;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	/**
	 * Returns the live list, so adding entries through it changes this object.
	 */
	public ArrayList<PraiseUser> getPraiseList() {
		return praiseList;
	}
	public void setPraiseList(ArrayList<PraiseUser> praiseList) {
		this.praiseList = praiseList;
	}

	/**
	 * A non-static inner class: creating one needs an enclosing HomeSortQuestions instance, as in
	 * question.new PraiseUser(), and each instance keeps a hidden reference to that outer object.
	 */
	public class PraiseUser {
		
		public String id; //: 回答id
		public String praiseDate; // : 回答时间
		public String nickName; // : 回答用户的昵称
		public String headImg; // : 回答用户的头像
		/**
		 * Stored as text; nothing here ties questionPraises to the size of the outer praiseList.
		 */
		public String answerPraise; // : 点赞数
		public String questionPraises; // : 题目的点赞数
		public String topics; // : 这个快答回答了多少个题目
		public String answers; // : 这个快答做了多少个题目
		public String userBaseId; // : 快答的用户id
		public String subjectId; // : 回答的答案id
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getPraiseDate() {
			return praiseDate;
		}
		public void setPraiseDate(String praiseDate) {
			this.praiseDate = praiseDate;
		}
		public String getNickName() {
			return nickName;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public String getHeadImg() {
			return headImg;
		}
		public void setHeadImg(String headImg) {
			this.headImg = headImg;
		}
		public String getAnswerPraise() {
			return answerPraise;
		}
		public void setAnswerPraise(String answerPraise) {
			this.answerPraise = answerPraise;
		}
		public String getQuestionPraises() {
			return questionPraises;
		}
		public void setQuestionPraises(String questionPraises) {
			this.questionPraises = questionPraises;
		}
		public String getTopics() {
			return topics;
		}
		public void setTopics(String topics) {
			this.topics = topics;
		}
		public String getAnswers() {
			return answers;
		}
		public void setAnswers(String answers) {
			this.answers = answers;
		}
		public String getUserBaseId() {
			return userBaseId;
		}
		public void setUserBaseId(String userBaseId) {
			this.userBaseId = userBaseId;
		}
		public String getSubjectId() {
			return subjectId;
		}
		public void setSubjectId(String subjectId) {
			this.subjectId = subjectId;
		}
	   
	}

}
